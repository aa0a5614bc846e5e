/*
 * Draws a circular outlined back button that shows a left arrow by default. One overload derives
 * its look from a SiteStyle and forwards to the other, which takes a ready config and tags the
 * button for UI tests.
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag

import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun NavigateBackButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector = Icons.Default.ArrowBack,
    siteStyle: SiteStyle,
    onClick: () -> Unit
) {
    // Builds the circle button config from the site style and delegates to the config overload
    // below.
    NavigateBackButton(
        modifier = modifier,
        imageVector = imageVector,
        config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle),
        onClick = onClick
    )
}

@Composable
fun NavigateBackButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector = Icons.Default.ArrowBack,
    config: CircleIconButtonConfig,
    onClick: () -> Unit
) {
    // The test tag is appended to the caller's modifier, so the caller's modifiers still apply.
    CircleIconOutlinedButton(
        onClick = onClick,
        config = config,
        modifier = modifier.testTag("NavigateBackButton"),
        imageVector = imageVector
    )
}
