/*
 * Maps two SiteStyle colours and one text style, keyed by BackOfficeNonSuppliedConfig, into a
 * SuccessConfirmationViewConfig built through its constructor rather than a defaults() helper.
 */
package com.evvorix.neodaysdk.components.extensions

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.SuccessConfirmationViewConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Not composable: the Context is passed in, so this can be called outside composition.
 */
fun SuccessConfirmationViewConfig.Companion.makeWithSiteStyle(context: Context,siteStyle: SiteStyle): SuccessConfirmationViewConfig {
    val bgColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.successConfirmationViewBackgroundColor, context))
    val textColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.successConfirmationViewTextColor, context))
    // The text colour key overrides any colour already in the configured text style.
    val textStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.successConfirmationViewTextStyle, context).setColor(textColor)
    return SuccessConfirmationViewConfig(
        backgroundColor = bgColor,
        textStyle = textStyle
    )
}
