/*
 * Packages a delete request for one stack instance as a no-argument callback, holding the
 * confirmation texts, error texts, loading listener and refresh hook the request is given.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import android.content.Context
import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackOverviewScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class DeleteStackInstanceAction(
    private val stackInstanceId: String,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    private val deleteCampaignTitle: String,
    private val deleteCampaignMessage: String,
    private val context: Context,
    private val siteStyle: SiteStyle,
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val viewModel: IStackOverviewScreenViewModel,
    private val onDataRefresh: () -> Unit,
    private val deleteErrorTitle: String,
    private val deleteErrorMessage: String
) : () -> Unit {
    override fun invoke() {
        // Passes all captured values on to the top-level deleteStackInstance with the instance id
        // moved last; because the values are fixed at construction, invoking it again repeats the
        // same request.
        deleteStackInstance(alertDialogConfig, deleteCampaignTitle, deleteCampaignMessage, context, siteStyle, dataLoadingListener, viewModel, onDataRefresh, deleteErrorTitle, deleteErrorMessage, stackInstanceId)
    }
}
