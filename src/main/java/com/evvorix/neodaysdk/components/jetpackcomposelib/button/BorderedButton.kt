/*
 * Draws an outlined button of fixed 40 dp height whose border and label both follow the enabled
 * flag through a BorderedButtonConfig, so one config gives matching enabled and disabled looks.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * customizable bordered button based on OutlinedButton
 */
@Composable
fun BorderedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    config: BorderedButtonConfig,
    enabled: Boolean = true
) {

    // Border color switches to the config's disabled color when enabled is false, while the width
    // stays the same in both states.
    val border = BorderStroke(
        width = config.borderWeight,
        color = config.getBorderColor(enabled = enabled)
    )

    // A transparent background leaves only the border and the text visible over whatever lies
    // behind the button.
    val colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(40.dp),
        enabled = enabled,
        shape = config.shape, border = border,
        colors = colors
    ) {
        Text(text = text, style = config.getTextStyle(enabled = enabled))
    }
}
