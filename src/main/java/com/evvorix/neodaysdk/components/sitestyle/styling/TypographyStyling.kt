/*
 * Contract for building Compose text styles and Android typefaces from typography settings, either
 * from a whole style mode or from a font tag plus weight.
 */
package com.evvorix.neodaysdk.components.sitestyle.styling

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

interface TypographyStyling {
    fun getTextStyle(typographyStyleMode: TypographyStyleMode, context: Context): TextStyle

    fun getTextStyle(
        typographyFontTag: TypographyStyleMode.TypographyFontTag,
        weight: TypographyStyleMode.TypographyWeight,
        context: Context
    ): TextStyle

    fun getTypeface(typographyStyleMode: TypographyStyleMode, context: Context): Typeface
}
