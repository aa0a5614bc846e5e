package com.evvorix.neodaysdk.components.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.buttonShape
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Builds a ContainedButtonConfig from the colors, typography and button shape of the site style
 *
 * @param siteStyle The site style the values are taken from
 * @param backgroundColorMode Color mode used for the background color
 * @param disabledBackgroundColorMode Color mode used for the disabled background color
 * @param textColorMode Color mode used for the text color
 * @param disabledTextColorMode Color mode used for the disabled text color
 * @param textFontMode Typography mode used for the text style
 * @return The new ContainedButtonConfig with the values incorporated from site style
 */
@Composable
fun ContainedButtonConfig.Companion.makeWithSiteStyle(
    siteStyle: SiteStyle,
    backgroundColorMode: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.containedButtonBackgroundColor,
    disabledBackgroundColorMode: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.containedButtonDisabledBackgroundColor,
    textColorMode: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.containedButtonTextColor,
    disabledTextColorMode: ColorStyleMode = BackOfficeNonSuppliedConfig.instance.containedButtonDisabledTextColor,
    textFontMode: TypographyStyleMode = BackOfficeNonSuppliedConfig.instance.containedButtonTextFont
): ContainedButtonConfig {

    // Read during composition, so this function can only be called from composable code. The
    // context is used below to resolve every color and the text style.
    val context = LocalContext.current

    // Each color mode is resolved against the site style and wrapped in a Compose Color.
    val backgroundColor = Color(siteStyle.getColor(backgroundColorMode, context))
    val backgroundDisabledColor = Color(siteStyle.getColor(disabledBackgroundColorMode, context))
    val disabledTextColor = Color(siteStyle.getColor(disabledTextColorMode, context))
    val textFontColor = Color(siteStyle.getColor(textColorMode, context))
    // The shape always comes from the site style; no parameter overrides it.
    val shape = siteStyle.buttonShape
    // The text color is merged into the typography style, so the enabled text color travels inside
    // textStyle. The disabled text color is passed on its own.
    val textStyle = siteStyle.getTextStyle(textFontMode, context).setColor(textFontColor)

    return defaults(
        backgroundColor = backgroundColor,
        disabledBackgroundColor = backgroundDisabledColor,
        textStyle = textStyle,
        disabledTextColor = disabledTextColor,
        shape = shape,
    )
}
