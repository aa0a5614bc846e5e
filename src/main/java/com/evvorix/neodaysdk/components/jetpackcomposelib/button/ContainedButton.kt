/*
 * Draws a filled Material button with one centered text label, styled by a ContainedButtonConfig;
 * enabled decides both whether clicks are accepted and which background and text colors the config
 * supplies.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ContainedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    enabled: Boolean = true,
    config: ContainedButtonConfig
) {
    // Height is fixed at 44dp and padding is zero, so any spacing around the label has to come
    // from textModifier.
    Button(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        enabled = enabled,
        elevation = config.elevation,
        shape = config.shape,
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = config.backgroundColor,
            disabledBackgroundColor = config.disabledBackgroundColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The style carries an explicit color, which overrides the content color the button would
        // otherwise supply.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            modifier = textModifier,
            style = config.getTextStyle(enabled)
        )
    }
}
