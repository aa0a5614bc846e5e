package com.evvorix.neodaysdk.components.upr.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.google.accompanist.pager.PagerState
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one action button for the page at index. It shows Continue before the last step, Verify
 * on the last step when the view model requires it, and Submit otherwise. With no field views the
 * button is enabled, since all() on an empty list is true.
 */
private class UPRStepButtons(
    private val index: Int,
    private val steps: List<UPRStep>,
    private val siteStyle: SiteStyle,
    private val dirty: Int,
    private val uprViewModel: UPRViewModel,
    private val step: UPRStep,
    private val focusManager: FocusManager,
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val requestScope: CoroutineScope,
    private val uprId: String,
    private val errorDefaultMessage: String,
    private val errorDefaultTitle: String,
    private val context: Context,
    private val pagerScope: CoroutineScope,
    private val pagerState: PagerState,
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
) : Function4<RowScope, List<UPRFieldView>, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        uprViews: List<UPRFieldView>,
        composer: Composer,
        changed: Int,
    ) {
        // Start and end are guarded by the same check so they stay paired. A return between them
        // would leave the trace section open.
        if (isTraceInProgress()) {
            traceEventStart(
                1948533656,
                changed,
                -1,
                "com.evvorix.neodaysdk.components.upr.ui.UPRFlowScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UPRFlowScreen.kt:253)"
            )
        }
        // The button is enabled only when every field passes its required validation
        val enableButton = uprViews.all { it.requiredValidation().isValid() }
        when {
            // With steps empty, lastIndex is -1, so any non-negative index skips to the later
            // branches.
            index < steps.lastIndex -> {
                // Each branch opens its own group with a distinct key. Compose then treats a
                // switch between Continue, Verify and Submit as replacing the button, not updating
                // it in place. Start and end must stay paired inside each branch.
                composer.startReplaceableGroup(1898145278)
                // Weight 1f makes the button take the remaining width of the row.
                ContainedButton(
                    title = NDLocalization.translationFor("upr_flow_button_continue_title"),
                    onClick = {
                        onTapContinueButton(
                            focusManager,
                            dataLoadingListener,
                            requestScope,
                            uprViewModel,
                            uprId,
                            errorDefaultMessage,
                            errorDefaultTitle,
                            context,
                            siteStyle,
                            pagerScope,
                            pagerState,
                            alertDialogConfig,
                            step,
                            uprViews
                        )
                    },
                    modifier = with(rowScope) { Modifier.weight(1f) },
                    null,
                    enabled = enableButton,
                    config = ContainedButtonConfig.makeWithSiteStyle(siteStyle, null, null, null, null, null, composer, (dirty shr 3 and 112) or 6, 62),
                    composer,
                    262144, 8
                )
                composer.endReplaceableGroup()
            }

            // This is reached only when index is at or past the last step, so Verify appears only
            // on the final page.
            uprViewModel.isVerificationRequired() -> {
                composer.startReplaceableGroup(1898146106)
                ContainedButton(
                    title = NDLocalization.translationFor("upr_flow_button_verify_title"),
                    onClick = {
                        onTapVerifyButton(
                            focusManager,
                            dataLoadingListener,
                            requestScope,
                            uprViewModel,
                            uprId,
                            errorDefaultMessage,
                            errorDefaultTitle,
                            context,
                            siteStyle,
                            pagerScope,
                            pagerState,
                            alertDialogConfig,
                            step,
                            uprViews
                        )
                    },
                    modifier = with(rowScope) { Modifier.weight(1f) },
                    null,
                    enabled = enableButton,
                    config = ContainedButtonConfig.makeWithSiteStyle(siteStyle, null, null, null, null, null, composer, (dirty shr 3 and 112) or 6, 62),
                    composer,
                    262144, 8
                )
                composer.endReplaceableGroup()
            }

            else -> {
                composer.startReplaceableGroup(1898146997)
                ContainedButton(
                    title = NDLocalization.translationFor("upr_flow_button_submit"),
                    onClick = {},
                    modifier = with(rowScope) { Modifier.weight(1f) },
                    null,
                    enabled = enableButton,
                    config = ContainedButtonConfig.makeWithSiteStyle(siteStyle, null, null, null, null, null, composer, (dirty shr 3 and 112) or 6, 62),
                    composer,
                    262192, 8
                )
                composer.endReplaceableGroup()
            }
        }
        // Closes the trace section opened at the top under the same condition.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
