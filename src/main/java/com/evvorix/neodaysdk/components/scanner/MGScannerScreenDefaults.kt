/*
 * Holds the visual settings for a scanner screen in one mutable object, with nested data classes
 * for the title, instruction text, close, torch and mode buttons, the alert dialog and the
 * manual-entry screen. The title and instruction groups pick their string from an MGScannerMode,
 * so one holder serves both scanning and manual entry. Only alertDialogDefaults and
 * manualModeScreenDefaults have no default, so every construction must pass them. All other values
 * fall back to the colors, sizes and styles listed.
 */
package com.evvorix.neodaysdk.components.scanner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldConfig

/**
 * Every top-level property is a var, so a caller can replace a whole group after construction.
 */
class MGScannerScreenDefaults(
    var overlayColor: Color = Color.Black.copy(alpha = 0.4f),
    var crosshairColor: Color = Color.Black,

    var padding: PaddingValues = PaddingValues(24.dp),
    var alertDialogDefaults: AlertDialogDefaults,
    var manualModeScreenDefaults: ManualModeScreenDefaults,
    var titleTextDefaults: TitleTextDefaults = TitleTextDefaults(),
    var instructionTextDefaults: InstructionTextDefaults = InstructionTextDefaults(),
    var closeButtonDefaults: CloseButtonDefaults = CloseButtonDefaults(),
    var torchLightButtonDefaults: TorchLightButtonDefaults = TorchLightButtonDefaults(),
    var scannerModeButtonDefaults: ScannerModeButtonDefaults = ScannerModeButtonDefaults()
) {

    data class TitleTextDefaults(
        val scannerModeTitleText: String = "",
        val manualModeTitleText: String = "",
        val textStyle: TextStyle = TextStyle.Default
    ) {
        /**
         * isScan is checked before isManualEntry, so a mode reporting true for both gets the
         * scanner title. A mode matching neither gets an empty string.
         */
        fun getTitleTextFor(scannerMode: MGScannerMode): String {
            return if (scannerMode.isScan()) {
                scannerModeTitleText
            } else if (scannerMode.isManualEntry()) {
                manualModeTitleText
            } else {
                ""
            }
        }
    }

    data class InstructionTextDefaults(
        val scannerModeDescriptionText: String = "",
        val manualModelDescriptionText: String = "",
        val textStyle: TextStyle = TextStyle.Default
    ) {
        /**
         * Uses the same order as getTitleTextFor: scan text first, then manual text, otherwise an
         * empty string.
         */
        fun getInstructionTextFor(scannerMode: MGScannerMode): String {
            return if (scannerMode.isScan()) {
                scannerModeDescriptionText
            } else if (scannerMode.isManualEntry()) {
                manualModelDescriptionText
            } else {
                ""
            }
        }
    }

    /**
     * Icons are drawable resource ids, not ImageVector. Both colors default to white, so only the
     * icon tells active from idle until a caller changes them.
     */
    data class TorchLightButtonDefaults(
        var activeColor: Color = Color.White,
        var idleColor: Color = Color.White,
        var activeIcon: Int = R.drawable.ic_flashlight_on,
        var idleIcon: Int = R.drawable.ic_flashlight_off,
        var preferredSize: Dp = 40.dp

    )

    /**
     * Defaults to the Material close icon at 40 dp, the same size as the torch button.
     */
    data class CloseButtonDefaults(
        var icon: ImageVector = Icons.Default.Close,
        var backgroundColor: Color = Color.White,
        var tintColor: Color = Color.Black,
        var preferredSize: Dp = 40.dp
    )

    /**
     * Both text styles default to TextStyle.Default, so active and idle labels look the same until
     * set.
     */
    data class ScannerModeButtonDefaults(
        var activeTextStyle: TextStyle = TextStyle.Default,
        var idleTextStyle: TextStyle = TextStyle.Default,
        var buttonGroupBackgroundColor: Color = Color.White.copy(alpha = 0.9f),
        var activeBackgroundColor: Color = Color.White,
    )

    /**
     * No property has a default, so the caller must supply all three styles.
     */
    data class AlertDialogDefaults(
        var titleTextStyle: TextStyle,
        var contentTextStyle: TextStyle,
        var buttonTextStyle: TextStyle
    )

    /**
     * Only backgroundColor, confirmButtonIcon and its tint have defaults. The overlay, field
     * container and confirm colors, the placeholder and the field config must all be passed.
     */
    data class ManualModeScreenDefaults(
        var backgroundColor: Color = Color.Black,
        var overlayBackgroundColor: Color,
        var fieldContainerBackgroundColor: Color,
        var placeholderText: String,
        var fieldConfig: RoundedOutlinedTextFieldConfig,
        var confirmButtonBackgroundColor: Color,
        var confirmButtonIcon: Int = R.drawable.ic_arrow_forward,
        var confirmButtonIconTintColor: Color = Color.Black
    )

}
