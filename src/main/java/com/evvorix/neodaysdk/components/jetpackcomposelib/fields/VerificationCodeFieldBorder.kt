package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * [width] defines the size of border
 * [color] defines color of border
 */
data class VerificationCodeFieldBorder(
    val width: Dp,
    val color: Color
)
