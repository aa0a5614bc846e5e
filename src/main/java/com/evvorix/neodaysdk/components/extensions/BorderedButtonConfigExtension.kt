/*
 * Builds a bordered button configuration from site style colors, font and button shape. Each color
 * and the font default to the back office config. They are resolved against the current Android
 * context, so it can only be called from a composable.
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.BorderedButtonConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.buttonShape
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Default arguments read BackOfficeNonSuppliedConfig.instance at each call, not once.
 */
@Composable
fun BorderedButtonConfig.Companion.makeWithSiteStyle(
    siteStyle: SiteStyle,
    idleBorderColor: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.borderedButtonIdleBorderColor,
    disabledBorderColor: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.borderedButtonDisabledBorderColor,
    idleTextColor: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.borderedButtonIdleTextColor,
    disabledTextColor: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.borderedButtonDisabledTextColor,
    textFont: TypographyStyleMode = BackOfficeNonSuppliedConfig.instance.borderedButtonTextFont
): BorderedButtonConfig {

    val context = LocalContext.current

    // The idle text color is applied to the text style itself. The disabled text color and both
    // border colors go in as separate Color values.
    return BorderedButtonConfig.defaults(
        textStyle = siteStyle.getTextStyle(textFont,context).setColor(
            Color(siteStyle.getColor(idleTextColor,context))
        ),
        disabledTextColor = Color(siteStyle.getColor(disabledTextColor,context)),
        borderColor = Color(siteStyle.getColor(idleBorderColor,context)),
        disabledBorderColor = Color(siteStyle.getColor(disabledBorderColor,context)),
        shape = siteStyle.buttonShape
    )
}
