/*
 * Renders a labeled, rounded, read-only field that opens a date picker dialog when tapped and
 * passes the picked text to the caller. A single remembered flag decides whether the dialog is
 * shown and whether the field is drawn in its focused style. A tap sets the flag and clears the
 * current focus, and the dialog's set or cancel callbacks reset it. The field never keeps the date
 * itself, so the caller must pass the new text back in through value.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.DatePickerDialog

@Composable
fun RoundedDatePickerField(
    label: String,
    value: String,
    config: RoundedDatePickerFieldConfig,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    placeholder: String? = null,
    focusManager: FocusManager? = LocalFocusManager.current,
    enabled: Boolean = true,
) {
    // This state survives recomposition and is the only thing that opens or closes the dialog.
    var showDatePickerDialog by remember { mutableStateOf(false) }
    // The field looks focused only while its dialog is open, so a disabled field never looks
    // focused.
    val focused = enabled && showDatePickerDialog

    // Picking a date first hands the dialog's string to onValueChanged and then closes the dialog,
    // while canceling only closes it.
    if (showDatePickerDialog)
        DatePickerDialog(
            value = value,
            onDateSetListener = {
                onValueChanged(it)
                showDatePickerDialog = false
            },
            onCancelListener = { showDatePickerDialog = false },
            pattern = config.pattern,
        )

    // Focus is checked before enabled, and a disabled border reuses the disabled text color.
    val borderColor = when {
        focused -> config.colors.focusedBorderColor
        !enabled -> config.colors.disabledTextColor
        else -> config.colors.unfocusedBorderColor
    }

    val border = BorderStroke(
        width = if (focused) TextFieldDefaults.FocusedBorderThickness else TextFieldDefaults.UnfocusedBorderThickness,
        color = borderColor
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = config.labelTextStyle
        )

        Spacer(modifier = Modifier.height(5.dp))

        val backgroundColor = config.colors.backgroundColor
        val shape = config.shape
        Surface(
            modifier = fieldModifier
                .fillMaxWidth()
                .clickable {
                    // Assigning enabled rather than true means a tap on a disabled field leaves
                    // the dialog closed and focus untouched.
                    showDatePickerDialog = enabled
                    if (showDatePickerDialog) {
                        focusManager?.clearFocus()
                    }
                },
            color = backgroundColor,
            shape = shape,
            border = border
        ) {
            // A blank value, such as "   ", shows the placeholder in placeholder style, or empty
            // text if no placeholder was given.
            Text(
                text = if (value.isBlank()) placeholder ?: "" else value,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                style = if (value.isBlank()) config.placeholderTextStyle else config.valueTextStyle
            )
        }
    }
}
