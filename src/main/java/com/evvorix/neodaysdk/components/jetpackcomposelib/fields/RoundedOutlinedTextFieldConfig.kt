/*
 * Bundles the text styles, input behaviour, trailing icon, colors and shape of a rounded outlined
 * text field into one mutable data class, built through a composable factory. The factory fills
 * every setting the caller omits, deriving the placeholder and error styles from the label style,
 * so only the label style, value style and colors must be given.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Every property is a var, so a config can be changed after it is built; copy() gives a variant
 * whose reassigned properties leave the original untouched.
 */
data class RoundedOutlinedTextFieldConfig(
    var labelTextStyle: TextStyle,
    var valueTextStyle: TextStyle,
    var placeholderTextStyle: TextStyle,
    var errorMessageStyle: TextStyle,
    var singleLine: Boolean,
    var visualTransformation: VisualTransformation,
    var keyboardOptions: KeyboardOptions,
    var keyboardActions: KeyboardActions,
    var trailingIcon: (@Composable () -> Unit)?,
    var colors: RoundedOutlinedTextFieldColors,
    var shape: Shape,
) {
    companion object {
        /**
         * The factory must be composable because the default error style reads
         * MaterialTheme.colors.error, which is only available inside a composition. merge replaces
         * only the fields set on the argument, so a bold black label style gives a placeholder
         * that stays bold but turns light gray. RoundedCornerShape(100) sets the corner size as a
         * percentage of the field's size.
         */
        @Composable
        fun defaults(
            labelTextStyle: TextStyle,
            valueTextStyle: TextStyle,
            placeholderTextStyle: TextStyle = labelTextStyle.merge(TextStyle(color = Color.LightGray)),
            errorMessageStyle: TextStyle = labelTextStyle.merge(TextStyle(color = MaterialTheme.colors.error)),
            singleLine: Boolean = true,
            visualTransformation: VisualTransformation = VisualTransformation.None,
            keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
            keyboardActions: KeyboardActions = KeyboardActions.Default,
            trailingIcon: (@Composable () -> Unit)? = null,
            colors: RoundedOutlinedTextFieldColors,
            shape: Shape = RoundedCornerShape(100),
        ): RoundedOutlinedTextFieldConfig {
            return RoundedOutlinedTextFieldConfig(
                labelTextStyle = labelTextStyle,
                valueTextStyle = valueTextStyle,
                placeholderTextStyle = placeholderTextStyle,
                errorMessageStyle = errorMessageStyle,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                trailingIcon = trailingIcon,
                colors = colors,
                shape = shape
            )
        }
    }
}
