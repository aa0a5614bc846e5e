/*
 * Clears the busy flag on the listener for every load result, whether it succeeded or failed. On
 * failure it puts an alert config into shared Compose state so a dialog can show. That dialog's
 * dismiss handler empties the state again and then runs onClose.
 */
package com.evvorix.neodaysdk.components.upr.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class UPRFlowLoadResultHandler(
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val errorDefaultMessage: String,
    private val errorDefaultTitle: String,
    private val context: Context,
    private val siteStyle: SiteStyle,
    private val onClose: () -> Unit,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        dataLoadingListener?.isBusyLoading(false)
        // A successful Result returns here, so only failures reach the dialog code below.
        val error = result.exceptionOrNull() ?: return
        // A null, empty or whitespace-only message, such as "  ", falls back to
        // errorDefaultMessage.
        val errorMessage = error.message.takeIf { message -> !message.isNullOrBlank() } ?: errorDefaultMessage

        alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
            errorDefaultTitle,
            errorMessage,
            context,
            siteStyle,
            {
                // Dismiss the dialog before closing the flow
                alertDialogConfig.value = null
                onClose()
            }
        )
    }
}
