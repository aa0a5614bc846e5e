/*
 * Shows a manual-entry screen where the user types a value into a rounded text field and confirms
 * it with a round arrow button. The typed text is held in state local to this composable. It is
 * updated on every keystroke and read only when the button is clicked, which hands it to onResult
 * if it is not empty. All colours, the placeholder, the field config and the icon come from the
 * passed ManualModeScreenDefaults. The optional topView and bottomView slots run in the column's
 * scope above and below the centred field, so they can use ColumnScope modifiers such as weight.
 */
package com.evvorix.neodaysdk.components.scanner.ui.scannermode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextField
import com.evvorix.neodaysdk.components.scanner.MGScannerScreenDefaults

@Composable
fun ManualEntryModeView(
    manualModeScreenDefaults: MGScannerScreenDefaults.ManualModeScreenDefaults,
    topView: (@Composable ColumnScope.() -> Unit)? = null,
    bottomView: (@Composable ColumnScope.() -> Unit)? = null,
    onResult: (String) -> Unit,
) {
    // remember keeps the typed text across recompositions. It starts empty, so clicking the button
    // before typing anything does nothing.
    val textState = remember { mutableStateOf("") }

    // Background layer; the content column below is drawn on top of it
    Box(
        modifier = Modifier
            .testTag("manualEntryModeView")
            .fillMaxSize()
            .background(manualModeScreenDefaults.backgroundColor)
    ) {
        // matchParentSize gives the overlay exactly the Box's size, so overlayBackgroundColor is
        // painted over backgroundColor across the whole screen; a translucent overlay colour
        // blends with the colour beneath. The empty content lambda means it only paints colour.
        Surface(
            modifier = Modifier
                .matchParentSize()
                .align(Alignment.TopStart),
            color = manualModeScreenDefaults.overlayBackgroundColor
        ) {}
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Top view
        topView?.invoke(this)

        // Center: input row
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // padding comes before clip, so the 16dp rounded corners are cut on the card inset
            // 24dp from each side. Align Center places the card in the middle of the weighted Box,
            // which gets whatever height the top and bottom views leave.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .align(Alignment.Center),
                color = manualModeScreenDefaults.fieldContainerBackgroundColor
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) lets the field take the row width left after the 8dp spacer and
                    // the 44dp button. Each edit replaces textState, which recomposes the field
                    // with the new value.
                    RoundedOutlinedTextField(
                        null,
                        value = textState.value,
                        onValueChange = { textState.value = it },
                        placeholder = manualModeScreenDefaults.placeholderText,
                        config = manualModeScreenDefaults.fieldConfig,
                        modifier = Modifier
                            .testTag("manualEntryTextField")
                            .weight(1f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The current text is read at click time rather than captured earlier. Only
                    // the empty string is filtered out; text that is only spaces is not empty and
                    // is passed to onResult unchanged, with no trimming.
                    Button(
                        onClick = {
                            val value = textState.value
                            if (value.isNotEmpty()) onResult(value)
                        },
                        modifier = Modifier
                            .testTag("manualEntryArrowButton")
                            .size(44.dp),
                        contentPadding = PaddingValues(0.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent
                        )
                    ) {
                        ArrowIcon(manualModeScreenDefaults)
                    }
                }
            }
        }

        // Bottom view
        bottomView?.invoke(this)
    }
}

/**
 * The confirm button's icon: the configured drawable, tinted, on its background circle.
 */
@Composable
private fun ArrowIcon(manualModeScreenDefaults: MGScannerScreenDefaults.ManualModeScreenDefaults) {
    // With the button's contentPadding at 0dp, fillMaxSize makes the icon cover the whole 44dp
    // button. The circle background is drawn first, then the 10dp padding leaves 24dp for the
    // tinted drawable. A null contentDescription gives the icon no accessibility label.
    Icon(
        painter = painterResource(id = manualModeScreenDefaults.confirmButtonIcon),
        contentDescription = null,
        tint = manualModeScreenDefaults.confirmButtonIconTintColor,
        modifier = Modifier
            .fillMaxSize()
            .background(manualModeScreenDefaults.confirmButtonBackgroundColor, CircleShape)
            .padding(10.dp)
    )
}
