/*
 * Groups the text colors, text style, gradient and disabled brushes and border that a gradient
 * button draws with, in enabled and disabled pairs. The private constructor leaves create as the
 * only way to build one; it takes every value explicitly, with no defaults, and passes each
 * through unchanged.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class GradientButtonConfig private constructor(
    val textColor: Color,
    val disabledTextColor: Color,
    val textStyle: TextStyle,
    val gradientBrush: Brush,
    val disabledBrush: Brush,
    val border: BorderStroke
) {
    companion object {
        fun create(
            textColor: Color,
            disabledTextColor: Color,
            textStyle: TextStyle,
            gradientBrush: Brush,
            disabledBrush: Brush,
            border: BorderStroke
        ): GradientButtonConfig = GradientButtonConfig(
            textColor = textColor,
            disabledTextColor = disabledTextColor,
            textStyle = textStyle,
            gradientBrush = gradientBrush,
            disabledBrush = disabledBrush,
            border = border
        )
    }
}
