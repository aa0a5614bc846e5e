/*
 * Builds a camera scanner screen that lets the user either scan a code or type it by hand, and
 * handles the camera permission on the way. MGScannerScreen picks the mode held in
 * scanner.scannerMode, then shows either ScanModeView or ManualEntryModeView, each framed by the
 * shared TopView header and BottomView mode toggle. Two remembered values, permissionAlertConfig
 * and permissionAlertClosed, track the settings dialog shown when the permission needs a
 * rationale. Closing that dialog forces manual entry, and choosing scan again clears the flag so
 * the permission flow can repeat. When leaving scan mode, the torch is switched off and the
 * scanner stopped before the mode changes, and the scanner is started only while the permission is
 * granted.
 */
package com.evvorix.neodaysdk.components.scanner.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.scanner.MGScanner
import com.evvorix.neodaysdk.components.scanner.MGScannerMode
import com.evvorix.neodaysdk.components.scanner.MGScannerScreenDefaults
import com.evvorix.neodaysdk.components.scanner.MGScannerType
import com.evvorix.neodaysdk.components.scanner.ui.scannermode.ManualEntryModeView
import com.evvorix.neodaysdk.components.scanner.ui.scannermode.ScanModeView
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter

/**
 * Entry composable for the scanner. Mode changes happen by writing scanner.scannerMode, either
 * from the checks at the top of the body or from the BottomView callbacks. Scan results from
 * either mode are passed straight to onResult, and onClickClose is forwarded to the close button
 * in TopView.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MGScannerScreen(
    scanner: MGScanner = remember { MGScanner(MGScannerType.QR) },
    // if not 'null' this permission state is used instead of
    // a real camera permission state
    state: PermissionState? = null,
    scannerScreenDefaults: MGScannerScreenDefaults,
    onClickClose: () -> Unit,
    onResult: (String) -> Unit,
) {
    // The context serves three uses: reading the app label, checking for a camera feature, and
    // launching the settings intent from the dialog's positive button.
    val context = LocalContext.current
    val packageManager = context.getPackageManager()

    // A null value means no dialog is on screen. The rationale branch sets it from a
    // LaunchedEffect, and onDismissRequest resets it to null.
    var permissionAlertConfig by remember {
        mutableStateOf<BasicAlertDialogConfig?>(null)
    }
    // Set when the permission dialog is closed; cleared when the user picks scan mode again.
    var permissionAlertClosed by remember { mutableStateOf(false) }

    // The app label is put into the "appName" placeholder of the localized title, so the dialog
    // names the app the user must change in settings.
    val appName = packageManager.getApplicationLabel(context.applicationInfo).toString()
    val requestPermissionTitle = MessageFormatter
        .from(NDLocalization.translationFor("scanner_request_permission_title"))
        .put("appName", appName)
        .format()
        .toString()

    val requestPermissionInstruction =  NDLocalization.translationFor("scanner_request_permission_instruction")

    val positiveButtonText = NDLocalization.translationFor("generic_settings_button_title")
    val negativeButtonText = NDLocalization.translationFor("generic_cancel_button_title")

    // Every permission decision below reads cameraPermissionState.status, so a passed-in state
    // drives all branches exactly as the real camera permission would.
    val cameraPermissionState = state ?: rememberPermissionState(android.Manifest.permission.CAMERA)

    // check the availability of a camera device:
    // if it is not available
    // set the mode to manual entry
    if(!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ||
        // the same happens if the permission should be explained
        // and the permission dialog was shown and closed
        cameraPermissionState.status.shouldShowRationale && permissionAlertConfig == null && permissionAlertClosed
    ) {
        // This runs on every recomposition, not once. Because && binds tighter than ||, the test
        // reads "no camera at all, or (rationale needed, no dialog open and the dialog was
        // closed)". Closing the dialog sets permissionAlertClosed and clears permissionAlertConfig,
        // so the next recomposition switches to manual entry while the rationale still applies.
        scanner.scannerMode = MGScannerMode.MANUAL_ENTRY
    }

    // The dialog is drawn outside the Surface whenever a config is present. Clearing the config on
    // dismiss removes it on the next recomposition.
    permissionAlertConfig?.apply {
        BasicAlertDialog(this,
            Modifier.testTag("nativeAlertPermissionRequest"))
    }

    // display the screen for the current scanner mode
    Surface(modifier = Modifier.fillMaxSize()) {
        // Scan mode reaches this branch only if the check above did not force manual entry. That
        // happens when a camera exists, or the rationale dialog has not been closed.
        if(scanner.scannerMode.isScan()) {
            // if camera permission isn't granted, request to the user
            if(!cameraPermissionState.status.isGranted) {
                // the camera permission wasn't granted.
                // we request it to the user
                if(!cameraPermissionState.status.shouldShowRationale) {
                    // With Unit as the key, the request launches once each time this branch enters
                    // composition, not on every recomposition. The system permission prompt then
                    // updates the state and triggers recomposition.
                    LaunchedEffect(Unit) { cameraPermissionState.launchPermissionRequest() }
                }
                // start a system native dialog with the camera related text
                // that will ask to go inside the system settings so the user can enable
                // the camera usage.
                else {
                    // The rationale case does not ask directly. It opens a dialog whose positive
                    // button sends the user to this package's app details page in system settings,
                    // where the camera can be enabled.
                    LaunchedEffect(Unit) {
                        // Trace: the rationale applies, so this config is set and the dialog
                        // appears. The user dismisses it, which sets permissionAlertClosed to true
                        // and the config to null. On the next recomposition the top check becomes
                        // true and switches to MANUAL_ENTRY, so this branch leaves composition.
                        permissionAlertConfig = BasicAlertDialogConfig(
                            requestPermissionTitle,
                            scannerScreenDefaults
                                .alertDialogDefaults
                                .titleTextStyle,
                            requestPermissionInstruction,
                            scannerScreenDefaults
                                .alertDialogDefaults
                                .contentTextStyle,
                            onDismissRequest = {
                                permissionAlertClosed = true
                                permissionAlertConfig = null
                            },
                            positiveButtonText = positiveButtonText,
                            negativeButtonText = negativeButtonText,
                            showNegativeButton = true,
                            buttonTextStyle = scannerScreenDefaults
                                .alertDialogDefaults
                                .buttonTextStyle,
                            onClickPositiveButton = {
                                // the user has pressed the ok button
                                // so we take them inside the native android settings page.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", context.packageName, null)
                                intent.setData(uri)
                                context.startActivity(intent)
                            },
                        )
                    }
                }
            }

            // The cropped overlay area comes from dimension resources and is passed as rectSize,
            // so the visible scan window size is set per resource configuration.
            val overlaySize = DpSize(
                dimensionResource(R.dimen.scanner_screen_overlay_cropped_area_width,
                ),
                dimensionResource(R.dimen.scanner_screen_overlay_cropped_area_height))

            // display the scanning mode
            ScanModeView(scanner,
                cameraPermissionState = cameraPermissionState,
                rectSize = overlaySize,
                scannerScreenDefaults = scannerScreenDefaults,
                topView = {
                    TopView(
                        scanner.scannerMode,
                        scannerScreenDefaults.closeButtonDefaults,
                        scannerScreenDefaults.titleTextDefaults,
                        scannerScreenDefaults.instructionTextDefaults,
                        onClickClose)
                },
                bottomView = {
                    BottomView(scanner.scannerMode,
                        scannerScreenDefaults.scannerModeButtonDefaults) { scannerMode ->
                        scanner.toggleTorchLight(false)
                        // The torch goes off and the scanner stops before the mode changes, so the
                        // camera is not left running once the manual entry branch replaces this
                        // view.
                        scanner.stop()
                        scanner.scannerMode = scannerMode
                    }
                },
                onResult = onResult
            )

            // start the scanner
            if(cameraPermissionState.status.isGranted) {
                // The scanner starts only after the permission is granted. Until then ScanModeView
                // is still shown, with the permission state passed in.
                scanner.start()
            }
        }
        else if (scanner.scannerMode.isManualEntry()) {
            // display manual entry mode view
            ManualEntryModeView(scannerScreenDefaults.manualModeScreenDefaults,
                topView = {
                    TopView(scanner.scannerMode,
                        scannerScreenDefaults.closeButtonDefaults,
                        scannerScreenDefaults.titleTextDefaults,
                        scannerScreenDefaults.instructionTextDefaults,
                        onClickClose)
                }, bottomView = {
                    BottomView(scanner.scannerMode,
                        scannerScreenDefaults.scannerModeButtonDefaults) { scannerMode ->
                        if (scannerMode.isScan()) permissionAlertClosed = false
                        // Choosing scan clears permissionAlertClosed first. Without this, the top
                        // check would switch straight back to manual entry while the rationale
                        // still applies, and the permission dialog could never be shown again.
                        scanner.scannerMode = scannerMode
                    }
                },
                onResult = onResult)
        }
    }
}

/**
 * Header shared by both modes. The close button is pushed to the end of its row, and the title and
 * instruction below it come from the defaults' getTitleTextFor and getInstructionTextFor for the
 * current mode, so they change with it.
 */
@Composable
private fun TopView(
    scannerMode: MGScannerMode,
    closeButtonDefaults: MGScannerScreenDefaults.CloseButtonDefaults,
    titleTextDefaults: MGScannerScreenDefaults.TitleTextDefaults,
    instructionTextDefaults: MGScannerScreenDefaults.InstructionTextDefaults,
    onClickClose: () -> Unit) {
    // display the header container
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = 24.dp,
            top = 24.dp,
            end = 24.dp),

    verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // display the close button row
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically) {
            // display the close button
            CircleIconOutlinedButton(onClick = onClickClose,
                CircleIconButtonConfig.defaults(
                    closeButtonDefaults.backgroundColor,
                    closeButtonDefaults.tintColor,
                    closeButtonDefaults.preferredSize),
                imageVector = closeButtonDefaults.icon)
        }

        // display the title and the instruction
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top=dimensionResource(R.dimen.scanner_screen_title_top_space))) {
            // title
            Text(
                text=titleTextDefaults.getTitleTextFor(scannerMode),
                modifier = Modifier.fillMaxWidth(),
                style=titleTextDefaults.textStyle)
            // instruction
            Text(
                text=instructionTextDefaults.getInstructionTextFor(scannerMode),
                modifier = Modifier.fillMaxWidth(),
                style=instructionTextDefaults.textStyle)

        }
    }
}

/**
 * Two-segment mode toggle. Each button gets weight 0.5, so both take half the row, and the one
 * matching scannerMode uses the active text style. A click always reports its fixed target mode,
 * even if it is already selected. In scan mode the caller then stops the scanner and sets the same
 * mode again.
 */
@Composable
private fun BottomView(scannerMode: MGScannerMode,
               scannerModeButtonDefaults: MGScannerScreenDefaults.ScannerModeButtonDefaults,
               onInputMethodChange: (scannerMode: MGScannerMode) -> Unit) {
    // Side padding is fixed at 24dp, while the bottom gap comes from a dimension resource, so the
    // toggle's distance from the screen edge can vary by configuration.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start=24.dp,end=24.dp,
            bottom=dimensionResource(R.dimen.scanner_screen_actions_bottom_space)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // display the input method button
        Row(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(scannerModeButtonDefaults.buttonGroupBackgroundColor)
            ,
            horizontalArrangement  = Arrangement.Start,
            verticalAlignment = Alignment.Top

            ) {
            // display the button for selecting the scanning mode input method
            ScannerInputMethodButton(scannerModeButtonDefaults,
                isSelected = scannerMode.isScan(),

                onClick = { onInputMethodChange(MGScannerMode.SCAN) },
                content = { Text(
                    style = if(scannerMode.isScan()) scannerModeButtonDefaults.activeTextStyle else
                        scannerModeButtonDefaults.idleTextStyle,
                    text = NDLocalization.translationFor("scanner_scan_instruction_title"),
                ) },
                modifier = Modifier
                    .testTag("scanModeButton")
                    .weight(0.5f)
                    .wrapContentHeight()
                    .padding(8.dp))
            // display the button for selecting the manual entry input method
            ScannerInputMethodButton(scannerModeButtonDefaults,
                isSelected = scannerMode.isManualEntry(),
                onClick = { onInputMethodChange(MGScannerMode.MANUAL_ENTRY) },
                content = {Text(style = if(scannerMode.isManualEntry())
                    scannerModeButtonDefaults.activeTextStyle else
                    scannerModeButtonDefaults.idleTextStyle,
                    text = NDLocalization.translationFor("scanner_manual_instruction_title")) }
                , modifier= Modifier
                    .testTag("manualEntryModeButton")
                    .weight(0.5f)
                    .wrapContentHeight()
                    .padding(8.dp))
        }

    }
}
