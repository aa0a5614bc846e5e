/*
 * Shows one contained button, styled from SiteStyle, inside a centered row and forwards taps to
 * onClick. The caller's modifier applies to the row, while the button sets its own full width and
 * inner padding.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
internal fun StackDetailInputType(
    text: String,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // The button config is rebuilt from siteStyle on each recomposition, so theme changes
        // reach the button.
        val config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
        // Padding after fillMaxWidth insets the button within the full row width rather than
        // widening it.
        ContainedButton(
            text = text,
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            config = config,
        )
    }
}
