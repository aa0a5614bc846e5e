/*
 * Handles the outcome of a stack instance delete request. It first ends the busy state through the
 * optional loading listener. On success it refreshes data and then closes the screen. On failure
 * it writes an error dialog config into the shared state: the retry button rebuilds the same
 * delete flow from the values this handler holds, and both dismissing and cancelling reset the
 * state to null.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class DeleteStackInstanceResultHandler(private val dataLoadingListener: SDKDataLoadingListener?,
											   private val onDataRefresh: () -> Unit,
											   private val onCloseButtonClick: () -> Unit,
											   private val deleteErrorTitle: String,
											   private val deleteErrorMessage: String,
											   private val context: Context,
											   private val siteStyle: SiteStyle,
											   private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
											   private val stackDetailItem: StackDetailItem,
											   private val deleteAlertTitle: String,
											   private val deleteAlertMessage: String,
											   private val stackDetailScreenViewModel: IStackDetailScreenViewModel): (Result<Any?>) -> Unit {

	override fun invoke(result: Result<Any?>) {
		// This runs before either branch, so the busy state ends whether the delete succeeded or
		// failed; a null listener skips the call.
		dataLoadingListener?.isBusyLoading(false)

		if (result.isSuccess) {
			onDataRefresh()
			onCloseButtonClick()
		}
		else {
			// A non-null config is what carries the error dialog. Retry receives every value this
			// handler holds, so it can rerun the delete with the same item, texts and callbacks.
			alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
				title = deleteErrorTitle,
				content = deleteErrorMessage,
				context = context,
				siteStyle = siteStyle,
				onDismissRequest = DismissDeleteErrorDialog(alertDialogConfig),
				positiveButtonText = NDLocalization.translationFor("generic_retry_button_title"),
				negativeButtonText = NDLocalization.translationFor("generic_cancel_button_title"),
				onClickPositiveButton = RetryDeleteStackInstance(stackDetailItem, deleteAlertTitle, deleteAlertMessage, context, siteStyle, alertDialogConfig, dataLoadingListener, stackDetailScreenViewModel, onDataRefresh, onCloseButtonClick, deleteErrorTitle, deleteErrorMessage),
				onClickNegativeButton = CancelDeleteErrorDialog(alertDialogConfig)
			)
		}
	}
}
