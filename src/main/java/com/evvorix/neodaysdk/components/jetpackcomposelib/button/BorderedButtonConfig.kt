/*
 * Holds the look of a bordered button in its enabled and disabled states, and returns the border
 * color or text style for a given enabled flag. Instances come only through defaults, which
 * derives the disabled colors from the enabled ones unless they are passed in.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * this class contains two things
 * - text style
 * - border
 */
data class BorderedButtonConfig private constructor(
    val textStyle: TextStyle,
    val disabledTextColor: Color,
    val borderColor: Color,
    val disabledBorderColor: Color,
    val borderWeight: Dp,
    val shape: Shape
) {

    /**
     * Picks one of the two stored colors as it is, with no blending between them.
     */
    fun getBorderColor(enabled: Boolean) = if (enabled) borderColor else disabledBorderColor
    fun getTextStyle(enabled: Boolean): TextStyle {
        // Only the color changes, because merging a style that sets nothing but color keeps the
        // other attributes of textStyle, such as font size and weight.
        val mergedTextColor = if (enabled) textStyle.color else disabledTextColor
        return textStyle.merge(TextStyle(color = mergedTextColor))
    }

    companion object {
        /**
         * Disabled colors default to the enabled colors with alpha set to ContentAlpha.disabled,
         * and a 100 percent corner shape rounds the short sides fully into a pill.
         */
        @Composable
        fun defaults(
            textStyle: TextStyle,
            disabledTextColor: Color = textStyle.color.copy(alpha = ContentAlpha.disabled),
            borderColor: Color,
            disabledBorderColor: Color = borderColor.copy(alpha = ContentAlpha.disabled),
            borderWeight: Dp = 2.dp,
            shape: Shape = RoundedCornerShape(percent = 100)

        ) = BorderedButtonConfig(
            textStyle,
            disabledTextColor,
            borderColor,
            disabledBorderColor,
            borderWeight,
            shape
        )
    }

}
