/*
 * Wraps a retry of the delete action as a no-argument callback. DeleteStackInstanceResultHandler
 * builds it for the error dialog's retry button and passes along every value it holds. As a
 * result, the item, the confirmation and error texts, the loading listener and the refresh and
 * close callbacks stay the same between attempts. Invoking it hands them all to
 * onDeleteStackInstance.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class RetryDeleteStackInstance(private val stackDetailItem: StackDetailItem,
									   private val deleteAlertTitle: String,
									   private val deleteAlertMessage: String,
									   private val context: Context,
									   private val siteStyle: SiteStyle,
									   private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
									   private val dataLoadingListener: SDKDataLoadingListener?,
									   private val stackDetailScreenViewModel: IStackDetailScreenViewModel,
									   private val onDataRefresh: () -> Unit,
									   private val onCloseButtonClick: () -> Unit,
									   private val deleteErrorTitle: String,
									   private val deleteErrorMessage: String): () -> Unit {
	override fun invoke() {
		// Arguments follow the constructor order one to one, so a new parameter must be added
		// here, in the constructor and where the result handler builds this object.
		onDeleteStackInstance(stackDetailItem, deleteAlertTitle, deleteAlertMessage, context, siteStyle, alertDialogConfig, dataLoadingListener, stackDetailScreenViewModel, onDataRefresh, onCloseButtonClick, deleteErrorTitle, deleteErrorMessage)
	}
}
