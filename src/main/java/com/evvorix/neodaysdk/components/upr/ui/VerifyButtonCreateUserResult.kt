/*
 * Handles the result of the verification request made by the Verify button and, when it succeeds,
 * chains into account creation. On success it calls uprViewModel.createUser with a
 * VerifyButtonResultHandler built from the same fields. The loading flag, the page advance and the
 * createUser error dialog are therefore handled only after createUser reports back. A failure is
 * handled here directly, with an error dialog whose dismiss callback is VerifyButtonErrorDismiss.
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
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlin.Result
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class VerifyButtonCreateUserResult(
    private val uprViewModel: UPRViewModel,
    private val errorDefaultMessage: String,
    private val errorDefaultTitle: String,
    private val context: Context,
    private val siteStyle: SiteStyle,
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val focusManager: FocusManager,
    private val pagerScope: CoroutineScope,
    private val pagerState: PagerState,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        // The busy flag is not lowered on success; it stays raised across createUser until
        // VerifyButtonResultHandler reports false.
        if (result.isSuccess) {
            // Every constructor argument except uprViewModel is forwarded unchanged, so both
            // result handlers share one alertDialogConfig state and one pager.
            uprViewModel.createUser(
                VerifyButtonResultHandler(
                    dataLoadingListener = dataLoadingListener,
                    errorDefaultMessage = errorDefaultMessage,
                    errorDefaultTitle = errorDefaultTitle,
                    context = context,
                    siteStyle = siteStyle,
                    focusManager = focusManager,
                    pagerScope = pagerScope,
                    pagerState = pagerState,
                    alertDialogConfig = alertDialogConfig
                )
            )
        } else {
            // Verification failure stops the loading indicator and shows an error dialog instead
            // of calling createUser. The message is the exception's, or errorDefaultMessage when
            // it is absent.
            dataLoadingListener?.isBusyLoading(false)
            val resultError = result.exceptionOrNull()
            val messageError = resultError?.message ?: errorDefaultMessage
            // Writes into the same alertDialogConfig that VerifyButtonErrorDismiss receives, so
            // dismissing this dialog passes null back into this state.
            setAlertDialogConfig(
                alertDialogConfig = alertDialogConfig,
                state = BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorDefaultTitle,
                    content = messageError,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = VerifyButtonErrorDismiss(alertDialogConfig = alertDialogConfig)
                )
            )
        }
    }
}
