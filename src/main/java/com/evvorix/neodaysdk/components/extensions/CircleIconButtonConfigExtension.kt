/*
 * Builds a circle icon button configuration whose tint and background come from the back office
 * back-button colors, resolved through the site style, and whose shape is the site style's button
 * shape.
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.buttonShape

@Composable
fun CircleIconButtonConfig.Companion.makeWithSiteStyle(siteStyle: SiteStyle): CircleIconButtonConfig {

    // Needs a composition because the Android context is read from LocalContext.
    return CircleIconButtonConfig.defaults(
        tint = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.backButtonTintColor,
            LocalContext.current)),
        backgroundColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.backButtonBackgroundColor,
            LocalContext.current)),
        shape = siteStyle.buttonShape
    )
}
