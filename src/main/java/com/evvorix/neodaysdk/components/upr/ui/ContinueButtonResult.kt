/*
 * Handles the result of a Continue action. It first reports to the loading listener that work has
 * finished. On success it moves the pager onward through UPRFlowScreenScrollToNextPage. On failure
 * it stores an error dialog config in the shared alertDialogConfig state. That dialog's dismiss
 * callback, ContinueButtonDismissAlert, holds the same state object, so closing the dialog passes
 * null back into it.
 */
package com.evvorix.neodaysdk.components.upr.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlin.Result
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class ContinueButtonResult(
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val errorDefaultMessage: String,
    private val errorDefaultTitle: String,
    private val context: Context,
    private val siteStyle: SiteStyle,
    private val focusManager: FocusManager,
    private val pagerScope: CoroutineScope,
    private val pagerState: PagerState,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        // Runs before the branch, so the busy flag is lowered on both success and failure.
        dataLoadingListener?.isBusyLoading(false)
        if (result.isSuccess) {
            UPRFlowScreenScrollToNextPage(
                focusManager = focusManager,
                pagerScope = pagerScope,
                pagerState = pagerState
            )
        } else {
            val resultError = result.exceptionOrNull()
            // Falls back to errorDefaultMessage when there is no exception or its message is null,
            // while the title is always errorDefaultTitle.
            val errorMessage = resultError?.message ?: errorDefaultMessage
            setAlertDialogConfig(
                alertDialogConfig = alertDialogConfig,
                state = BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorDefaultTitle,
                    content = errorMessage,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = ContinueButtonDismissAlert(alertDialogConfig = alertDialogConfig)
                )
            )
        }
    }
}
