/*
 * Holds the colors for a rounded outlined text field, built through a composable factory and
 * converted into Material TextFieldColors when the field is drawn.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.material.ContentAlpha
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The constructor is private, so callers outside the class build instances through defaults.
 */
data class RoundedOutlinedTextFieldColors private constructor(
    val textColor: Color,
    val disabledTextColor: Color,
    val backgroundColor: Color = Color.Transparent,
    val unfocusedBorderColor: Color,
    val focusedBorderColor: Color,
    val disabledBorderColor: Color,
    val errorBorderColor: Color
) {
    companion object {
        /**
         * This is composable because ContentAlpha.disabled is read during composition. Disabled
         * text and border colors default to the given text and unfocused border colors at that
         * alpha, so black text yields black at disabled alpha.
         */
        @Composable
        fun defaults(
            textColor: Color,
            disabledTextColor: Color = textColor.copy(alpha = ContentAlpha.disabled),
            backgroundColor: Color = Color.Transparent,
            unfocusedBorderColor: Color,
            focusedBorderColor: Color,
            disabledBorderColor: Color = unfocusedBorderColor.copy(alpha = ContentAlpha.disabled),
            errorBorderColor: Color
        ) = RoundedOutlinedTextFieldColors(
            textColor,
            disabledTextColor,
            backgroundColor,
            unfocusedBorderColor,
            focusedBorderColor,
            disabledBorderColor,
            errorBorderColor
        )
    }

    @Composable
    fun convertToTextFieldColors(): TextFieldColors {
        // Colors not passed here, such as cursor, label and icon colors, keep Material's
        // outlined-field defaults.
        return TextFieldDefaults.outlinedTextFieldColors(
            textColor = textColor,
            disabledTextColor = disabledTextColor,
            backgroundColor = backgroundColor,
            unfocusedBorderColor = unfocusedBorderColor,
            focusedBorderColor = focusedBorderColor,
            disabledBorderColor = disabledBorderColor,
            errorBorderColor = errorBorderColor,
        )
    }
}
