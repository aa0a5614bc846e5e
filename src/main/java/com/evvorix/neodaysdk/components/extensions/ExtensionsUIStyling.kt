package com.evvorix.neodaysdk.components.extensions

import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

/**
 * Shared, mutable styling defaults: every property is a var, so assigning one changes what every
 * later reader sees. Values already read keep the old object.
 */
object ExtensionsUIStyling {
    var alertDialogTitleTextColor: ColorStyleMode = ColorStyleMode(
        colorMode = ColorStyleMode.ColorMode.BLACK,
        colorModeTint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var alertDialogTitleTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontStyle = TypographyStyleMode.TypographyFontTag.H6
    )
    var alertDialogContentTextColor: ColorStyleMode = ColorStyleMode(
        colorMode = ColorStyleMode.ColorMode.BLACK,
        colorModeTint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var alertDialogContentTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontStyle = TypographyStyleMode.TypographyFontTag.PARAGRAPH
    )
    var alertDialogButtonTextColor: ColorStyleMode = ColorStyleMode(
        colorMode = ColorStyleMode.ColorMode.PRIMARY,
        colorModeTint = ColorStyleMode.ColorModeTint.DEFAULT
        )
    var alertDialogButtonTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontStyle = TypographyStyleMode.TypographyFontTag.PARAGRAPH
    )
    var backButtonBackgroundColor: ColorStyleMode = ColorStyleMode(
        colorMode = ColorStyleMode.ColorMode.WHITE,
        colorModeTint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var backButtonTintColor: ColorStyleMode = ColorStyleMode(
        colorMode = ColorStyleMode.ColorMode.BLACK,
        colorModeTint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    /**
     * makeWithSiteStyle takes its defaults from BackOfficeNonSuppliedConfig.instance, not from
     * these properties.
     */
    var containedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(
        colorMode = ColorStyleMode.ColorMode.PRIMARY,
        colorModeTint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var containedButtonTextColor: ColorStyleMode = ColorStyleMode(
        colorMode = ColorStyleMode.ColorMode.WHITE,
        colorModeTint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var containedButtonTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontStyle =  TypographyStyleMode.TypographyFontTag.PARAGRAPH,
    )
}
