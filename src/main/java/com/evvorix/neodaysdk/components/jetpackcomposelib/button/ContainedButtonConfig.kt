/*
 * Holds the colors, text style, elevation and shape for ContainedButton and resolves them for the
 * enabled or disabled state. Instances come only from the composable defaults factory, which
 * derives any disabled colors not passed from the enabled ones.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

data class ContainedButtonConfig private constructor(
    val backgroundColor: Color,
    val disabledBackgroundColor: Color,
    val textStyle: TextStyle,
    val disabledTextColor: Color,
    val elevation: ButtonElevation?,
    var shape: Shape,
) {
    fun getBackgroundColor(enabled: Boolean): Color =
        if (enabled) backgroundColor else disabledBackgroundColor

    /**
     * Keeps every text attribute from textStyle and swaps only the color; when disabled, merge
     * replaces textStyle.color with disabledTextColor, so a black style gives black text at the
     * disabled alpha.
     */
    fun getTextStyle(enabled: Boolean): TextStyle {
        val textColor = if (enabled) {
            textStyle.color
        } else {
            disabledTextColor
        }
        return textStyle.merge(TextStyle(color = textColor))
    }

    companion object {
        /**
         * Composable because ContentAlpha.disabled reads the current composition; a percent of 100
         * on the default shape rounds the ends fully.
         */
        @Composable
        fun defaults(
            backgroundColor: Color,
            disabledBackgroundColor: Color = backgroundColor.copy(alpha = ContentAlpha.disabled),
            textStyle: TextStyle,
            disabledTextColor: Color = textStyle.color.copy(alpha = ContentAlpha.disabled),
            elevation: ButtonElevation? = null,
            shape: Shape = RoundedCornerShape(percent = 100)
        ): ContainedButtonConfig {
            return ContainedButtonConfig(
                backgroundColor = backgroundColor,
                disabledBackgroundColor = disabledBackgroundColor,
                textStyle = textStyle,
                disabledTextColor = disabledTextColor,
                elevation = elevation,
                shape = shape
            )
        }
    }
}
