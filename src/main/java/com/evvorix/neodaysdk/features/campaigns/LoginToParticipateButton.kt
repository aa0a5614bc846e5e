/*
 * Draws a full-width row holding a single contained button that asks the host to open the user
 * login view. The row's background colour comes from a shared back-office setting resolved through
 * the site style, and the button's styling is built from that same site style. The caller supplies
 * the button text and the deep link handler.
 */
package com.evvorix.neodaysdk.features.campaigns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.deeplink.userLoginView

@Composable
fun LoginToParticipateButton(
        buttonText: String,
        siteStyle: SiteStyle,
        deepLinkHandler: ((DeepLink) -> Unit)?
) {
    // Read from the shared singleton each time this composable runs, then turned into a colour by
    // siteStyle.getColor with the current context.
    val blocksSectionBackgroundColor = BackOfficeNonSuppliedConfig.instance.blocksSectionBackgroundColor

    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(siteStyle.getColor(blocksSectionBackgroundColor, LocalContext.current))),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
    ) {
        // Rebuilt from the site style on each composition, so the button takes the same styling as
        // the rest of the site.
        val containedButtonConfig = ContainedButtonConfig.makeWithSiteStyle(siteStyle)


        ContainedButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp, horizontal = 16.dp),
                text = buttonText,
                config = containedButtonConfig,
                onClick = {
                    deepLinkHandler?.invoke(
                            DeepLink(DeepLinkIdentifier.userLoginView, Any())
                    )
                }
        )

    }
}
