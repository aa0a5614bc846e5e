/*
 * Holds process-wide, mutable style defaults in a singleton. Each property pairs a color mode with
 * a tint, or picks a typography font tag, for alert dialog text, the back button and the contained
 * button. Because every property is a var on an object, assigning one changes the value any later
 * reader of this object sees, so new values should be set before the styled components read them.
 */
package com.evvorix.neodaysdk.components.extensions

import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

object ExtensionsUIStyling {
    var alertDialogTitleTextColor: ColorStyleMode = ColorStyleMode(
        mode = ColorStyleMode.ColorMode.BLACK,
        tint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var alertDialogTitleTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontTag = TypographyStyleMode.TypographyFontTag.H6
    )
    var alertDialogContentTextColor: ColorStyleMode = ColorStyleMode(
        mode = ColorStyleMode.ColorMode.BLACK,
        tint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var alertDialogContentTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontTag = TypographyStyleMode.TypographyFontTag.PARAGRAPH
    )
    /**
     * Alert dialog button text defaults to the primary color, unlike the black title and content
     * text above.
     */
    var alertDialogButtonTextColor: ColorStyleMode = ColorStyleMode(
        mode = ColorStyleMode.ColorMode.PRIMARY,
        tint = ColorStyleMode.ColorModeTint.DEFAULT
        )
    var alertDialogButtonTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontTag = TypographyStyleMode.TypographyFontTag.PARAGRAPH
    )
    var backButtonBackgroundColor: ColorStyleMode = ColorStyleMode(
        mode = ColorStyleMode.ColorMode.WHITE,
        tint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var backButtonTintColor: ColorStyleMode = ColorStyleMode(
        mode = ColorStyleMode.ColorMode.BLACK,
        tint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    /**
     * The contained button defaults pair a primary background with white text, both using the
     * default tint.
     */
    var containedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(
        mode = ColorStyleMode.ColorMode.PRIMARY,
        tint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var containedButtonTextColor: ColorStyleMode = ColorStyleMode(
        mode = ColorStyleMode.ColorMode.WHITE,
        tint = ColorStyleMode.ColorModeTint.DEFAULT
    )
    var containedButtonTextFont: TypographyStyleMode = TypographyStyleMode(
        "",
        fontTag =  TypographyStyleMode.TypographyFontTag.PARAGRAPH,
    )
}
