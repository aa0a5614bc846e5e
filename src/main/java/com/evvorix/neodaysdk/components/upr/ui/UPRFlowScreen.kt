/*
 * Runs the UPR flow as a horizontal pager with one page per step plus one extra trailing page, and
 * users cannot swipe between pages. When the screen enters the composition, it fetches the UPR
 * through the view model and passes in a result handler. The verify and continue taps validate the
 * page's fields, clear focus, mark the listener busy, and call participate with result objects.
 * Those objects receive the pager state, the scroll scope and the shared alert dialog state, so
 * they can move pages or show errors. The top back button, the system back and the scroll helpers
 * all keep the target page within the pager's range.
 */
package com.evvorix.neodaysdk.components.upr.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.evvorix.neodaysdk.classes.BackOfficeMissingData
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView
import com.evvorix.neodaysdk.components.upr.ui.fields.isAllValid
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// UPRFlowScreen is the main container that controls step navigation via HorizontalPager.
// It handles the top navigation bar (back/close buttons) and delegates step rendering
// to UPRFlowPage, which contains the actual step content and action buttons.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun UPRFlowScreen(
    uprId: String,
    uprViewModel: UPRViewModel,
    siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    onAuthenticationComplete: (response: AccessTokenResponse) -> Unit,
    showCloseButton: Boolean = true,
    onClose: () -> Unit,
) {
    val ctx = LocalContext.current

    // These limits are read from BackOfficeMissingData on each composition and passed unchanged to
    // every page.
    val verificationCodeMaxCount =
        BackOfficeMissingData.verificationCodeCount
    val resentTimerLength =
        BackOfficeMissingData.resendVerificationCodeTimerDuration

    // The pager holds steps.size + 1 pages. With 3 steps the pages are 0 to 3, and endIndex is 3.
    val pagerState = rememberPagerState(initialPage = 0)
    // This scope is used only for page scrolling, and it is handed to the result handlers so they
    // can move the pager.
    val fieldsPagerCoroutineScope =
        rememberCoroutineScope()
    // This separate scope runs the participate calls. Both scopes are tied to this composition.
    val buttonCoroutineScope = rememberCoroutineScope()

    val focusManager = LocalFocusManager.current

    // BasicAlertDialog specified configuration if we need to show an alert dialog.
    val basicAlertDialogConfig = remember {
        // Null means no dialog is shown. Any non-null value is composed by BasicAlertDialog
        // further down.
        mutableStateOf<BasicAlertDialogConfig?>(null)
    }

    // Translations are resolved during composition and captured by the result handlers, so error
    // dialogs use the current strings.
    val genericErrorMessage =
        NDLocalization.translationFor(
            key = "generic_error_text"
        )

    val genericErrorTitle =
        NDLocalization.translationFor(
            key = "generic_error_title"
        )

    // If any field is invalid, this returns before clearing focus or setting the busy flag. In
    // that case nothing is sent.
    fun onTapVerifyButton(step: UPRStep, fields: List<UPRFieldView>) {
        if (!fields.isAllValid()) {
            return
        }
        focusManager.clearFocus()
        // The busy flag is raised before the coroutine starts, so it is already on while
        // participate runs.
        dataLoadingListener?.isBusyLoading(true)
        // After the step validates, the user is created (which e-mails the code); only then does
        // the pager move on to the verification page.
        buttonCoroutineScope.launch {
            uprViewModel.participate(
                uprId, step, VerifyButtonCreateUserResult(
                    uprViewModel, genericErrorMessage, genericErrorTitle, ctx, siteStyle,
                    dataLoadingListener, focusManager, fieldsPagerCoroutineScope, pagerState, basicAlertDialogConfig
                )
            )
        }
    }

    // This follows the same order as verify, but the ContinueButtonResult handler does not receive
    // the view model.
    fun onTapContinueButton(step: UPRStep, fields: List<UPRFieldView>) {
        if (!fields.isAllValid()) {
            return
        }
        focusManager.clearFocus()
        dataLoadingListener?.isBusyLoading(true)
        buttonCoroutineScope.launch {
            uprViewModel.participate(
                uprId, step, ContinueButtonResult(
                    dataLoadingListener, genericErrorMessage, genericErrorTitle, ctx, siteStyle,
                    focusManager, fieldsPagerCoroutineScope, pagerState, basicAlertDialogConfig
                )
            )
        }
    }

    // Fetches the UPR once when the screen enters the composition.
    LaunchedEffect(Unit) {
        // The fetch runs only once, because the Unit key never changes. Its handler gets onClose
        // together with the dialog state.
        dataLoadingListener?.isBusyLoading(true)
        uprViewModel.fetchUPRFor(
            uprId, UPRFlowLoadResultHandler(
                dataLoadingListener, genericErrorMessage, genericErrorTitle, ctx, siteStyle,
                onClose, basicAlertDialogConfig
            )
        )
    }

    // BackHandler which allows scrolling backwards when user tap's physical backward button.
    BackHandler {
        // On page 0 the system back closes the flow instead of scrolling.
        if (pagerState.currentPage > 0) {
            scrollToPreviousPage(focusManager, fieldsPagerCoroutineScope, pagerState)
        } else {
            onClose()
        }
    }

    // The dialog is composed before the Surface whenever the shared state is non-null.
    basicAlertDialogConfig.value?.let { config ->
        BasicAlertDialog(config = config)
    }

    Surface(
        modifier = Modifier
            .fillMaxSize(),
    ) {

        //Top bar steps back and close buttons
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The arrow is hidden on the first and last pages. With 2 steps, endIndex is 2, so
                // the arrow shows only on page 1.
                if (pagerState.currentPage > 0 && (pagerState.currentPage < pagerState.endIndex())) {
                    NavigateBackButton(
                        imageVector = Icons.Default.ArrowBack,
                        siteStyle = siteStyle,
                        onClick = UPRFlowPreviousPageAction(focusManager, fieldsPagerCoroutineScope, pagerState)
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                // Closing goes through UPRFlowResetAction with the view model, not straight to
                // onClose.
                if (showCloseButton) {
                    NavigateBackButton(
                        imageVector = Icons.Default.Close,
                        siteStyle = siteStyle,
                        onClick = UPRFlowResetAction(uprViewModel, focusManager, onClose)
                    )
                }
            }

            // Until the view model holds UPR data with at least one step, only the top bar is
            // drawn.
            val uproData = uprViewModel.upr.value

            if (uproData == null) {
                return@Column
            }

            // The pager gets one page more than there are steps. Page index steps.size is past the
            // last step, and UPRFlowPage decides what it shows. Because user scrolling is off,
            // only code moves the pager.
            val steps = uproData.steps

            if (steps.isEmpty()) {
                return@Column
            }

            // Pager for all the steps
            HorizontalPager(
                count = steps.size + 1,
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = false
            ) { page ->
                UPRFlowPage(
                    page = page,
                    steps = steps,
                    uprViewModel = uprViewModel,
                    siteStyle = siteStyle,
                    sDKDataLoadingListener = dataLoadingListener,
                    verificationCodeMaxCount = verificationCodeMaxCount,
                    resentTimerLength = resentTimerLength,
                    onAuthenticationCompleted = { onAuthenticationComplete(it) },
                    closeUPRFlowButtonOnClick = { onClose() },
                    onTapVerifyButton = { step, fields -> onTapVerifyButton(step, fields) },
                    onTapContinueButton = { step, fields -> onTapContinueButton(step, fields) }
                )
            }
        }
    }
}

/**
 * This is the last valid page index. A pager with 0 pages would give -1.
 */
@OptIn(ExperimentalPagerApi::class)
private fun PagerState.endIndex(): Int = pageCount - 1

/**
 * Moves the pager one page on. Focus is dropped before the page animates away, so no field on the
 * old page keeps focus.
 */
@OptIn(ExperimentalPagerApi::class)
internal fun UPRFlowScreenScrollToNextPage(focusManager: FocusManager, pagerScope: CoroutineScope, pagerState: PagerState) {
    // Focus is cleared synchronously, before the scroll is launched.
    focusManager.clearFocus()
    pagerScope.launch {
        // On the last page the target stays equal to the current page, so the call does not move
        // past the end.
        pagerState.animateScrollToPage(
            (pagerState.currentPage + 1).coerceAtMost(pagerState.endIndex())
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
internal fun scrollToPreviousPage(focusManager: FocusManager, pagerScope: CoroutineScope, pagerState: PagerState) {
    // This clears focus first, as the forward helper does, so no field on the page being left
    // keeps focus.
    focusManager.clearFocus()
    pagerScope.launch {
        // On page 0 the target is clamped to 0, so calling this there does not move the pager.
        pagerState.animateScrollToPage(
            (pagerState.currentPage - 1).coerceAtLeast(0)
        )
    }
}

/**
 * Shows the alert dialog for [state], or hides it when [state] is null.
 */
internal fun setAlertDialogConfig(alertDialogConfig: MutableState<BasicAlertDialogConfig?>, state: BasicAlertDialogConfig?) {
    // Writing this state makes the screen compose or drop BasicAlertDialog on its next
    // recomposition.
    alertDialogConfig.value = state
}
