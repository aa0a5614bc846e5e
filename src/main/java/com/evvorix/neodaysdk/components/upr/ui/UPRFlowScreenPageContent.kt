package com.evvorix.neodaysdk.components.upr.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import com.evvorix.neodaysdk.components.upr.ui.pages.UPRStepPage
import com.evvorix.neodaysdk.components.upr.ui.pages.UPRVerificationPage
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one pager page: indexes below steps.size show that step, and any higher index shows the
 * verification page. The pager therefore needs steps.size + 1 pages, e.g. 3 steps give pages 0–2
 * as steps and page 3 as verification. With no steps, page 0 is the verification page.
 */
@OptIn(ExperimentalPagerApi::class)
internal class UPRFlowScreenPageContent(
    private val steps: List<UPRStep>,
    private val uprViewModel: UPRViewModel,
    private val siteStyle: SiteStyle,
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val verificationCodeCount: Int,
    private val resendVerificationCodeTimerDuration: Long,
    private val onAuthenticationComplete: (AccessTokenResponse) -> Unit,
    private val onClose: () -> Unit,
    private val dirty: Int,
    private val focusManager: FocusManager,
    private val requestScope: CoroutineScope,
    private val uprId: String,
    private val errorDefaultMessage: String,
    private val errorDefaultTitle: String,
    private val context: Context,
    private val pagerScope: CoroutineScope,
    private val pagerState: PagerState,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        // Mark the page argument as changed/unchanged unless the caller already knows
        val pageChanged = if (changed and 0x70 == 0) {
            changed or (if (composer.changed(page)) 32 else 16)
        } else {
            changed
        }
        // When the flags show nothing relevant changed and the composer allows skipping, the body
        // is skipped and the previous output kept. Returning here also bypasses the trace start,
        // so no unmatched traceEventEnd runs.
        if ((pageChanged and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace start and end are both guarded by isTraceInProgress, so every start has a matching
        // end in the same call.
        if (isTraceInProgress()) {
            traceEventStart(
                1885326486,
                changed,
                -1,
                "com.evvorix.neodaysdk.components.upr.ui.UPRFlowScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UPRFlowScreen.kt:236)"
            );
        }
        // The page after the last step is the verification page
        if (page > steps.lastIndex) {
            // Each branch opens its own replaceable group with a distinct key, so state from a
            // step page is never reused for the verification page when the index crosses
            // steps.lastIndex. Each start must be matched by endReplaceableGroup before the branch
            // ends.
            composer.startReplaceableGroup((126776146).toInt());
            UPRVerificationPage(
                uprViewModel = uprViewModel,
                siteStyle = siteStyle,
                dataLoadingListener = dataLoadingListener,
                verificationCodeCount = verificationCodeCount,
                resendVerificationTimerDuration = resendVerificationCodeTimerDuration,
                onAuthenticationComplete = onAuthenticationComplete,
                onClose = onClose,
                composer = composer,
                changed = ((dirty shr 3) and 0x70) or 0x36008 or (dirty and 0x1c00)
                    or ((dirty shl 6) and 0x380000) or ((dirty shl 3) and 0x1c00000)
            );
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup((126776770).toInt());
            // This is safe to index because the branch above already routed every page past
            // steps.lastIndex elsewhere.
            val step = steps[page];
            UPRStepPage(
                step = step,
                uprViewModel = uprViewModel,
                siteStyle = siteStyle,
                content = composableLambda(
                    composer,
                    1948533656,
                    true,
                    UPRFlowScreenStepContent(
                        page,
                        steps,
                        siteStyle,
                        dirty,
                        uprViewModel,
                        step,
                        focusManager,
                        dataLoadingListener,
                        requestScope,
                        uprId,
                        errorDefaultMessage,
                        errorDefaultTitle,
                        context,
                        pagerScope,
                        pagerState,
                        alertDialogConfig
                    )
                ),
                modifier = Modifier.fillMaxSize()
                    .padding(0.dp, 0.dp, 0.dp, 40.dp),
                composer = composer,
                changed = 0x6c48 or (dirty and 896)
            );
            composer.endReplaceableGroup();
        }
        if (isTraceInProgress()) {
            traceEventEnd();
        }
    }
}
