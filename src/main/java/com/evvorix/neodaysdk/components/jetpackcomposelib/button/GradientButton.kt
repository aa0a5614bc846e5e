/*
 * Draws a Material button whose visible fill is a gradient painted by an inner Box rather than by
 * the button itself. The config supplies separate brushes and text colors for the enabled and
 * disabled states. The button is made transparent and unpadded so the Box alone sets the look and
 * covers the whole content area. The Box is full width and at least 44dp tall.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Reusable gradient Jetpack Compose button.
 *
 * @param text button text
 * @param modifier Modifier
 * @param boxModifier modifier box
 * @param textModifier modifier text
 * @param enabled enable or disable the view
 * @param shape shape
 * @param config config item [GradientButtonConfig]
 * @param onClick click action
 */
@Composable
fun GradientButton(
    text: String,
    modifier: Modifier = Modifier,
    boxModifier: Modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth(),
    textModifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(50),
    config: GradientButtonConfig,
    onClick: () -> Unit = {},
) {
    // Text color is picked by the enabled flag and applied to the config's text style, so a
    // disabled button uses disabledTextColor regardless of the style's own color.
    val textStyle = config.textStyle.setColor(
        if (enabled) config.textColor else config.disabledTextColor,
    )

    // The gradient is not the Button's background, so this choice alone decides how the disabled
    // fill looks.
    val brush = if (enabled) config.gradientBrush else config.disabledBrush

    // A transparent background and zero content padding let the Box's brush show through and reach
    // the button's edges instead of being inset.
    Button(
        modifier = modifier,
        onClick = { onClick() },
        enabled = enabled,
        shape = shape,
        border = config.border,
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
            ),
        contentPadding = PaddingValues(0.dp), // Remove default padding
    ) {
        // boxModifier is chained after the fixed full-width and 44dp minimum-height modifiers, so
        // caller additions apply on top of them.
        Box(
            modifier =
                Modifier
                    .background(brush)
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .then(boxModifier),
            contentAlignment = Alignment.Center,
        ) {
            // textModifier affects only the label, which the Box centers.
            Text(
                text = text,
                style = textStyle,
                modifier = textModifier,
            )
        }
    }
}
