/*
 * Handles the outcome of a stack instance delete by first clearing the listener's busy flag, then
 * either refreshing the data on success or replacing the shared dialog config with an error alert.
 * That alert's buttons are built from the other actions in this package. Retry starts a fresh
 * DeleteStackInstanceAction with the same values, while cancel and dismiss clear the dialog state.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import android.content.Context
import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackOverviewScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class DeleteStackInstanceResult(
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val onDataRefresh: () -> Unit,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    private val deleteErrorTitle: String,
    private val deleteErrorMessage: String,
    private val context: Context,
    private val siteStyle: SiteStyle,
    private val stackInstanceId: String,
    private val deleteCampaignTitle: String,
    private val deleteCampaignMessage: String,
    private val viewModel: IStackOverviewScreenViewModel
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // Runs before the branch so the busy state ends on success and failure alike; a null
        // listener just skips it.
        dataLoadingListener?.isBusyLoading(false)
        if (result.isSuccess) {
            onDataRefresh()
        } else {
            // On failure, show an error dialog offering to retry the delete
            alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                title = deleteErrorTitle,
                content = deleteErrorMessage,
                context = context,
                siteStyle = siteStyle,
                onDismissRequest = DeleteAlertDismissAction(alertDialogConfig),
                positiveButtonText = NDLocalization.translationFor("generic_retry_button_title"),
                negativeButtonText = NDLocalization.translationFor("generic_cancel_button_title"),
                onClickPositiveButton = DeleteStackInstanceAction(stackInstanceId, alertDialogConfig, deleteCampaignTitle, deleteCampaignMessage, context, siteStyle, dataLoadingListener, viewModel, onDataRefresh, deleteErrorTitle, deleteErrorMessage),
                onClickNegativeButton = DeleteAlertCancelAction(alertDialogConfig)
            )
        }
    }
}
