/*
 * Wraps a claim request for one stack instance as a no-argument function object, so it can be
 * handed over wherever a plain callback is expected.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import android.content.Context
import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackOverviewScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class ClaimStackInstanceAction(
    private val stackInstanceId: String,
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val viewModel: IStackOverviewScreenViewModel,
    private val onDataRefresh: () -> Unit,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    private val claimErrorTitle: String,
    private val claimErrorMessage: String,
    private val context: Context,
    private val siteStyle: SiteStyle
) : () -> Unit {
    override fun invoke() {
        // Forwards every captured value to the top-level claimStackInstance, reordered so the
        // instance id comes last; each invocation makes a new call with the same fixed values.
        claimStackInstance(dataLoadingListener, viewModel, onDataRefresh, alertDialogConfig, claimErrorTitle, claimErrorMessage, context, siteStyle, stackInstanceId)
    }
}
