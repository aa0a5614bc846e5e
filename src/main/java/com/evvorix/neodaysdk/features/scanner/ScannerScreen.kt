/*
 * Builds the QR scanner screen by turning back-office style settings into an
 * MGScannerScreenDefaults and passing it, the scanner and the caller's two callbacks to
 * MGScannerScreen. Each color is looked up with siteStyle.getColor using the Android context and
 * wrapped in a Compose Color. Each text style is the font from siteStyle.getTextStyle with that
 * color applied on top. Visible strings come from NDLocalization keys. The callbacks go through
 * untouched, so closing and handling the scanned text are left to the caller.
 */
package com.evvorix.neodaysdk.features.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.scanner.MGScanner
import com.evvorix.neodaysdk.components.scanner.MGScannerScreenDefaults
import com.evvorix.neodaysdk.components.scanner.MGScannerType
import com.evvorix.neodaysdk.components.scanner.ui.MGScannerScreen
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign

/**
 * Composable entry point; onResult gets whatever String MGScannerScreen reports, with no checking
 * or trimming done here.
 */
@Composable
internal fun ScannerScreen(
    siteStyle: SiteStyle,
    onClickClose: () -> Unit,
    onResult: (String) -> Unit,
) {

    // remember keeps one MGScanner for as long as this composable stays in composition, so
    // recomposition does not hand MGScannerScreen a new scanner. It has no keys, so a new
    // siteStyle does not replace it.
    val scanner = remember {
        MGScanner(MGScannerType.QR)
    }
    // Scanner UI configuration Defaults and UI configuration
    val context = LocalContext.current
    // The shared config singleton supplies every style key, opacity, alignment and icon used
    // below.
    val config = BackOfficeNonSuppliedConfig.instance
    // defaults is not wrapped in remember, so every recomposition repeats all the color, font and
    // translation lookups and builds a new defaults object. copy(alpha = ...) replaces the
    // looked-up color's alpha instead of scaling it: an opaque color with opacity 0.6 ends at
    // alpha 0.6, and so does one that already had alpha 0.5. The overlay, manual-mode overlay
    // background and mode button group background are built this way. Only the title and
    // instruction styles get an alignment here. The alert dialog and mode button styles get only a
    // color, so they keep whatever alignment getTextStyle returns.
    val defaults = MGScannerScreenDefaults(
        overlayColor = Color(siteStyle.getColor(config.mgScannerScreenOverlayColor, context)).copy(alpha = config.mgScannerScreenOverlayOpacity),
        crosshairColor = Color(siteStyle.getColor(config.mgScannerScreenCrosshairColor, context)),
        titleTextDefaults = MGScannerScreenDefaults.TitleTextDefaults(
            scannerModeTitleText = NDLocalization.translationFor("scanner_qrcode_mode_title"),
            manualModeTitleText = NDLocalization.translationFor("scanner_manual_instruction_title"),
            textStyle = Color(siteStyle.getColor(config.mgScannerScreenTitleTextColor, context)).let { color ->
                siteStyle.getTextStyle(config.mgScannerScreenTitleTextFont, context).setColor(color).setTextAlign(config.mgScannerScreenTitleTextAlign)
            }
        ),
        instructionTextDefaults = MGScannerScreenDefaults.InstructionTextDefaults(
            scannerModeDescriptionText = NDLocalization.translationFor("scanner_qrcode_mode_instruction"),
            manualModelDescriptionText = NDLocalization.translationFor("scanner_manual_instruction_text"),
            textStyle = Color(siteStyle.getColor(config.mgScannerScreenInstructionTextColor, context)).let { color ->
                siteStyle.getTextStyle(config.mgScannerScreenInstructionTextFont, context).setColor(color).setTextAlign(config.mgScannerScreenInstructionTextAlign)
            }
        ),
        manualModeScreenDefaults = MGScannerScreenDefaults.ManualModeScreenDefaults(
            backgroundColor = Color(siteStyle.getColor(config.mgScannerScreenManualModeBackgroundColor, context)),
            overlayBackgroundColor = Color(siteStyle.getColor(config.mgScannerScreenManualModeOverlayBackgroundColor, context)).copy(alpha = config.mgScannerScreenManualModeOverlayBackgroundOpacity),
            fieldContainerBackgroundColor = Color(siteStyle.getColor(config.mgScannerScreenManualModeFieldContainerBackgroundColor, context)),
            placeholderText = NDLocalization.translationFor("scanner_manual_prompt_text"),
            fieldConfig = RoundedOutlinedTextFieldConfig.makeWithSiteStyle(siteStyle),
            confirmButtonBackgroundColor = Color(siteStyle.getColor(config.mgScannerScreenManualModeConfirmButtonBackgroundColor, context)),
            confirmButtonIcon = config.mgScannerScreenManualModeConfirmButtonIcon,
            confirmButtonIconTintColor = Color(siteStyle.getColor(config.mgScannerScreenManualModeConfirmButtonTintColor, context))
        ),
        alertDialogDefaults = MGScannerScreenDefaults.AlertDialogDefaults(
            titleTextStyle = Color(siteStyle.getColor(config.alertDialogTitleTextColor, context)).let { color ->
                siteStyle.getTextStyle(config.alertDialogTitleTextFont, context).setColor(color)
            },
            contentTextStyle = Color(siteStyle.getColor(config.alertDialogContentTextColor, context)).let { color ->
                siteStyle.getTextStyle(config.alertDialogContentTextFont, context).setColor(color)
            },
            buttonTextStyle = Color(siteStyle.getColor(config.alertDialogButtonTextColor, context)).let { color ->
                siteStyle.getTextStyle(config.alertDialogButtonTextFont, context).setColor(color)
            }
        ),
        closeButtonDefaults = MGScannerScreenDefaults.CloseButtonDefaults(
            backgroundColor = Color(siteStyle.getColor(config.backButtonBackgroundColor, context)),
            tintColor = Color(siteStyle.getColor(config.backButtonTintColor, context))
        ),
        torchLightButtonDefaults = MGScannerScreenDefaults.TorchLightButtonDefaults(
            activeColor = Color(siteStyle.getColor(config.mgScannerScreenTorchLightButtonActiveColor, context)),
            idleColor = Color(siteStyle.getColor(config.mgScannerScreenTorchLightButtonIdleColor, context)),
            activeIcon = config.mgScannerScreenTorchLightButtonActiveIcon,
            idleIcon = config.mgScannerScreenTorchLightButtonIdleIcon
        ),
        scannerModeButtonDefaults = MGScannerScreenDefaults.ScannerModeButtonDefaults(
            activeTextStyle = Color(siteStyle.getColor(config.mgScannerScreenModeButtonActiveTextColor, context)).let {
                // it is the active text color, applied over the font chosen for the active mode
                // button.
                siteStyle.getTextStyle(config.mgScannerScreenModeButtonActiveTextFont, context).setColor(it)
            },
            idleTextStyle = Color(siteStyle.getColor(config.mgScannerScreenModeButtonIdleTextColor, context)).let {
                // The idle style uses its own color and font keys. This lets the selected mode
                // button look different from the unselected one.
                siteStyle.getTextStyle(config.mgScannerScreenModeButtonIdleTextFont, context).setColor(it)
            },
            buttonGroupBackgroundColor = Color(
                siteStyle.getColor(
                    config.mgScannerScreenModeButtonGroupBackgroundColor, context
                )
            ).copy(alpha = config.mgScannerScreenModeButtonGroupBackgroundOpacity),
            activeBackgroundColor = Color(siteStyle.getColor(config.mgScannerScreenModeButtonActiveBackgroundColor, context))
        ),
    )

    // onClickClose and onResult go to the scanner screen as given, so this function adds nothing
    // before closing or before handing back a result.
    MGScannerScreen(
        scanner = scanner,
        scannerScreenDefaults = defaults,
        onClickClose = onClickClose,
        onResult = onResult
    )
}
