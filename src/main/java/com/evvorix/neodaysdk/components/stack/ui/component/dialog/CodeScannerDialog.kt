/*
 * Hosts a caller-supplied scanner view in a full-screen, undimmed dialog and submits scanned codes
 * through the view model. Each scanned code passes a gate flag before submitCode toggles the
 * loading listener around the asynchronous useUppcCode call. On success the dialog dismisses
 * itself, then calls completion. On failure an alert config is stored in state and rendered above
 * the dialog, and dismissing that alert reopens the gate.
 */
package com.evvorix.neodaysdk.components.stack.ui.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.utils.UppcErrorUtil
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
internal fun CodeScannerDialog(
    campaignId: String,
    blockId: String,
    codeSubmissionViewModel: CodeSubmissionViewModel,
    showScannerInputMethodView: @Composable (() -> Unit, (code: String) -> Unit) -> Unit,
    siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    onDismissRequest: () -> Unit,
    completion: () -> Unit
) {
    val errorTitle = NDLocalization.translationFor("scanner_qrcode_error_retry_title")
    val retryMessage = NDLocalization.translationFor("scanner_qrcode_error_retry_message")
    val unknownErrorMessage = NDLocalization.translationFor("codesubmission_error_generic_text")
    val retryButtonText = NDLocalization.translationFor("generic_retry_button_title")
    val context = LocalContext.current

    // Null means no alert is shown; it is cleared only by the alert's own dismiss callback.
    val alertDialogConfig = remember { mutableStateOf<BasicAlertDialogConfig?>(null) }
    // Set false before each submission and set true again only when an error alert is dismissed,
    // so after a success it stays false.
    val canSubmitCode = remember { mutableStateOf<Boolean>(true) }

    alertDialogConfig.value?.let {
        BasicAlertDialog(it)
    }

    fun submitCode(code: String) {
        dataLoadingListener?.isBusyLoading(true)
        // The callback clears the busy flag first, for both success and failure.
        codeSubmissionViewModel.useUppcCode(campaignId, blockId, code) { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                // Rethrows a failed result's exception so the catch block can map it to a message.
                result.getOrThrow()
                onDismissRequest()
                completion()
            } catch (e: Exception) {
                val errorMessage = UppcErrorUtil.getUPPCErrorMapping(e)
                // A specific mapped message is shown as is. The generic message is replaced by the
                // retry text, with a retry button and dismissal on an outside tap.
                val alertConfig = if (errorMessage != unknownErrorMessage) {
                    BasicAlertDialogConfig.makeWithSiteStyle(
                        title = errorTitle,
                        content = errorMessage,
                        context = context,
                        siteStyle = siteStyle,
                        onDismissRequest = {
                            alertDialogConfig.value = null
                            canSubmitCode.value = true
                        },
                    )
                } else {
                    BasicAlertDialogConfig.makeWithSiteStyle(
                        title = errorTitle,
                        content = retryMessage,
                        context = context,
                        siteStyle = siteStyle,
                        onDismissRequest = {
                            alertDialogConfig.value = null
                            canSubmitCode.value = true
                        },
                        positiveButtonText = retryButtonText,
                        dismissOnOutside = true
                    )
                }
                // Assigning the state recomposes this function, so the alert block near the top
                // shows BasicAlertDialog.
                alertDialogConfig.value = alertConfig
            }
        }
    }

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
    ) {
        // Remove the dimming behind the dialog window
        val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
        // A zero dim amount keeps the screen behind visible; nothing happens if the parent is not
        // a DialogWindowProvider.
        dialogWindowProvider?.window?.setDimAmount(0f)

        showScannerInputMethodView(
            onDismissRequest,
            { code ->
                if (canSubmitCode.value) {
                    // The gate is closed before the asynchronous call, so further scans are
                    // dropped until an error alert is dismissed.
                    canSubmitCode.value = false
                    submitCode(code)
                }
            }
        )
    }
}
