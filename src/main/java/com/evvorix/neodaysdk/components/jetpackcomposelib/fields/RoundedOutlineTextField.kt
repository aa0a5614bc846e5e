/*
 * Draws a text input made of three stacked parts: an optional label, a Material OutlinedTextField
 * set up from a RoundedOutlinedTextFieldConfig, and an optional error line. The caller owns value
 * and gets edits only through onValueChange. The one isError flag recolours the label, puts the
 * field into its error state and decides whether the message is shown.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * errorIndentation pads the error text on both sides. For example, 8.dp moves the message 8.dp in
 * from the start and narrows its width by 16.dp.
 */
@Composable
fun RoundedOutlinedTextField(
    label: String?,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    config: RoundedOutlinedTextFieldConfig,
    placeholder: String? = null,
    errorMessage: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorIndentation: Dp = 0.dp,
) {

    Column(
        modifier = modifier
    ) {
        //====label is optional
        if (label != null) {
            // The label and its 5.dp spacer are emitted together, so a null label also removes the
            // gap above the field.
            Text(
                label,
                style = if (isError) {
                    // While in error, the label takes the colour of errorMessageStyle, so it
                    // matches the message shown below the field.
                    config.labelTextStyle.setColor(config.errorMessageStyle.color)
                } else {
                    config.labelTextStyle
                },
            )
            Spacer(Modifier.height(5.dp))
        }

        // The config's colours are converted again on every recomposition.
        val textFieldColors = config.colors.convertToTextFieldColors()
        // The placeholder slot is always passed, but it emits nothing when placeholder is null.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = config.singleLine,
            isError = isError,
            visualTransformation = config.visualTransformation,
            keyboardOptions = config.keyboardOptions,
            keyboardActions = config.keyboardActions,
            trailingIcon = config.trailingIcon,
            placeholder = { if (placeholder != null) Text(text = placeholder, style = config.placeholderTextStyle) },
            colors = textFieldColors,
            textStyle = config.valueTextStyle,
            shape = config.shape
        )

        // Both conditions are needed. A message with isError false stays hidden, and isError with
        // a null message only recolours the label and the field.
        if (isError && errorMessage != null) {
            Text(
                errorMessage,
                style = config.errorMessageStyle,
                modifier = Modifier.padding(horizontal = errorIndentation)
            )
        }
    }
}
