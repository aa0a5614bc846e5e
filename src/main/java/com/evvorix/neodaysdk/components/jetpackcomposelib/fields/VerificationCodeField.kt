package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A composable function that displays a verification code field with customizable number of code characters.
 *
 * This component provides a styled code field for a fixed number of characters, typically used for verification codes.
 * It uses [BasicTextField] to input and display code characters, enabling users to enter or review codes.
 * The field consists of multiple boxes, each representing one character, with styling for focus and unfocused states.
 *
 * @param config Configuration for the rendering and behavior of the field
 * @param value The current value of the field.
 * @param onValueChanged Callback invoked when the value changes.
 * @param modifier The [Modifier] to be applied to the layout of the field.
 */

@Composable
fun VerificationCodeField(
    config: VerificationCodeFieldConfig,
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val codeCount = config.codeCount
    // Tracks the field's focus, so the highlight shows only while the field is focused.
    var isFocused by remember { mutableStateOf(false) }
    // A change longer than codeCount is dropped whole rather than truncated, so pasting a longer
    // code leaves the value unchanged.
    BasicTextField(
        value = value,
        onValueChange = {
            if (it.length <= codeCount)
                onValueChanged(it)
        },
        modifier = modifier.onFocusChanged { focusState -> isFocused = focusState.isFocused },
        keyboardOptions = config.keyboardOptions,
        keyboardActions = config.keyboardActions,
        maxLines = 1
    ) {
        // The decoration draws only the boxes, so the typed characters appear through them rather
        // than as one text line.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                8.dp,
                Alignment.Start
            ),
            verticalAlignment = Alignment.Top,
        ) {
            for (index in 0..<codeCount) {
                // Boxes past the end of the value show empty text.
                val codeValue = if (index >= value.length) {
                    ""
                } else value[index].toString()

                // The box at index value.length is the next one to fill. With codeCount 6 and
                // value "123", box 3 is highlighted; once all 6 are filled, no box is highlighted.
                val isCurrentIndex = value.length == index
                val border =
                    if (isFocused && isCurrentIndex) config.borderFocused
                    else config.borderIdle
                // weight(1f) gives every box an equal share of the row width.
                Text(
                    text = codeValue,
                    textAlign = TextAlign.Center,
                    style = config.valueTextStyle,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .border(
                            width = border.width,
                            color = border.color,
                            shape = RoundedCornerShape(16.dp),
                        )
                        .background(config.backgroundColor)
                        .padding(horizontal = 21.dp, vertical = 9.dp)
                )
            }
        }
    }
}
