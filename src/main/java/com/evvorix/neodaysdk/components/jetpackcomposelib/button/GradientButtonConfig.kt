package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Holds separate text colors and brushes for enabled and disabled states, with one border for
 * both.
 */
class GradientButtonConfig private constructor(
    val textColor: Color,
    val disabledTextColor: Color,
    val textStyle: TextStyle,
    val gradientBrush: Brush,
    val disabledBrush: Brush,
    val border: BorderStroke
)
