/*
 * Holds the settings for a verification-code input field: cell count, text style, keyboard options
 * and actions, background colour, and borders for idle, focused and disabled states. The
 * companion's default function builds an instance with ready-made values, and its properties are
 * var so callers can change them afterwards.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Each border pairs a width with a colour; by default idle and disabled borders are 1.dp and the
 * focused border is 3.dp.
 */
data class VerificationCodeFieldConfig(
    var codeCount: Int,
    var valueTextStyle: TextStyle,
    var keyboardOptions: KeyboardOptions,
    var keyboardActions: KeyboardActions,
    var backgroundColor: Color,
    var borderIdle: VerificationCodeFieldBorder,
    var borderFocused: VerificationCodeFieldBorder,
    var borderDisabled: VerificationCodeFieldBorder
) {
    companion object {
        @Composable
        fun default(
            codeCount: Int = 6,
            valueTextStyle: TextStyle = LocalTextStyle.current,
            keyboardOptions: KeyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions: KeyboardActions = KeyboardActions.Default,
            backgroundColor: Color = Color.Transparent,
            borderIdle: VerificationCodeFieldBorder = VerificationCodeFieldBorder(
                width = 1.dp,
                color = Color.Black
            ),
            borderFocused: VerificationCodeFieldBorder = VerificationCodeFieldBorder(
                width = 3.dp,
                color = MaterialTheme.colors.primary
            ),
            borderDisabled: VerificationCodeFieldBorder = VerificationCodeFieldBorder(
                width = 1.dp,
                color = Color.LightGray
            )
        ): VerificationCodeFieldConfig {
            // With no arguments, this yields six cells, a numeric keyboard with a Done action, a
            // transparent background and a focused border in the theme's primary colour.
            return VerificationCodeFieldConfig(
                codeCount = codeCount,
                valueTextStyle = valueTextStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                backgroundColor = backgroundColor,
                borderIdle = borderIdle,
                borderFocused = borderFocused,
                borderDisabled = borderDisabled
            )
        }

    }
}
