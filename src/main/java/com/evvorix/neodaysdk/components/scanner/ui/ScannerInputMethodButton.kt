/*
 * Renders one mode-selection button: a filled button in the active colours when selected,
 * otherwise a text button in the idle text colour.
 */
package com.evvorix.neodaysdk.components.scanner.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.scanner.MGScannerScreenDefaults

@Composable
fun ScannerInputMethodButton(
    scannerModeButtonDefaults: MGScannerScreenDefaults.ScannerModeButtonDefaults,
    isSelected: Boolean,
    onClick: () -> Unit,
    content: @Composable (RowScope.() -> Unit),
    modifier: Modifier = Modifier,
) {
    // The selected button gets an empty click handler, so tapping the mode already shown does
    // nothing; onClick fires only from the unselected state.
    if (isSelected) {
        // The label tint comes from the colour of the active text style, not from a separate
        // colour setting.
        Button(
            onClick = { },
            content = content,
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = scannerModeButtonDefaults.activeBackgroundColor,
                contentColor = scannerModeButtonDefaults.activeTextStyle.color
            ),
            contentPadding = PaddingValues(15.dp)
        )
    } else {
        // Both branches use the same 16 dp rounded shape and 15 dp padding, so a change of
        // selection alters only the fill and the colours.
        TextButton(
            onClick = onClick,
            content = content,
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.textButtonColors(
                contentColor = scannerModeButtonDefaults.idleTextStyle.color
            ),
            contentPadding = PaddingValues(15.dp)
        )
    }
}
