/*
 * Wraps a retry of the claim action as a no-argument callback. It holds the stack instance, error
 * texts, style, dialog state, refresh callback and optional loading listener that it received when
 * built. Invoking it forwards all of these to onClaimStackInstance, so a retry uses the same
 * instance and messages as before.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class RetryClaimStackInstance(private val instance: StackInstance,
									  private val dataLoadingListener: SDKDataLoadingListener?,
									  private val stackDetailScreenViewModel: IStackDetailScreenViewModel,
									  private val onDataRefresh: () -> Unit,
									  private val claimErrorTitle: String,
									  private val claimErrorMessage: String,
									  private val context: Context,
									  private val siteStyle: SiteStyle,
									  private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>): () -> Unit {
	override fun invoke() {
		// The argument order differs from the constructor's, with the instance passed last, so
		// keep the two aligned when adding a parameter.
		onClaimStackInstance(dataLoadingListener, stackDetailScreenViewModel, onDataRefresh, claimErrorTitle, claimErrorMessage, context, siteStyle, alertDialogConfig, instance)
	}
}
