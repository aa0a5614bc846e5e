/*
 * Handles the result of the createUser request that VerifyButtonCreateUserResult starts. It
 * reports loading finished, then moves the pager to the next page on success or stores an error
 * dialog config in alertDialogConfig on failure. The dismiss callback of that dialog,
 * VerifyButtonDismissAlert, holds the same state object, so closing the dialog passes null back
 * into it.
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
internal class VerifyButtonResultHandler(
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
        // Lowers the busy flag on either outcome; VerifyButtonCreateUserResult left it raised
        // after a successful verification.
        dataLoadingListener?.isBusyLoading(false)
        if (result.isSuccess) {
            UPRFlowScreenScrollToNextPage(focusManager, pagerScope,pagerState)
        } else {
            val resultError = result.exceptionOrNull()
            // Example: a failure whose exception message is null shows errorDefaultTitle with
            // errorDefaultMessage as the content.
            val messageError = resultError?.message ?: errorDefaultMessage
            setAlertDialogConfig(
                alertDialogConfig = alertDialogConfig,
                state = BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorDefaultTitle,
                    content = messageError,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = VerifyButtonDismissAlert(alertDialogConfig = alertDialogConfig)
                )
            )
        }
    }
}
