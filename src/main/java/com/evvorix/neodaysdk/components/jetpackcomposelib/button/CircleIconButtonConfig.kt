/*
 * Carries the background, tint, size, optional border and shape of a round icon button, and
 * instances come only through defaults. Its properties are var, so a config can be changed after
 * it is built, and data class equality and hashing follow those changes.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * this class contains the colors, size, border and shape
 * of a circle icon button
 */
data class CircleIconButtonConfig private constructor(
    var backgroundColor: Color,
    var tint: Color,
    var preferredSize: Dp,
    var border: BorderStroke?,
    var shape: Shape
) {

    companion object {
        /**
         * The defaults give a 40 dp size, no border and fully rounded corners, which form a circle
         * when width equals height.
         */
        @Composable
        fun defaults(
            backgroundColor: Color,
            tint: Color,
            preferredSize: Dp = 40.dp,
            border: BorderStroke? = null,
            shape: Shape = RoundedCornerShape(percent = 100),
        ) = CircleIconButtonConfig(
            backgroundColor,
            tint,
            preferredSize,
            border,
            shape
        )
    }

}
