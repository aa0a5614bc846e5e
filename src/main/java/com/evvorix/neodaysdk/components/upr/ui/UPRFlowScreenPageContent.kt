/*
 * Chooses what one pager page of the UPR flow shows from its index. An index within steps renders
 * that step's UPRStepPage, and any index past the last step renders UPRVerificationPage. For a
 * step page, UPRStepButtons builds the button row. It receives the page index, the full steps list
 * and the field views that the page hands to the buttonsView lambda, so the buttons work with the
 * current fields. The remaining callbacks pass through unchanged to whichever page is chosen.
 */
package com.evvorix.neodaysdk.components.upr.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView
import com.evvorix.neodaysdk.components.upr.ui.pages.UPRStepPage
import com.evvorix.neodaysdk.components.upr.ui.pages.UPRVerificationPage
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
internal fun UPRFlowPage(
    page: Int,
    steps: List<UPRStep>,
    uprViewModel: UPRViewModel,
    siteStyle: SiteStyle,
    sDKDataLoadingListener: SDKDataLoadingListener?,
    verificationCodeMaxCount: Int,
    resentTimerLength: Long,
    onAuthenticationCompleted: (AccessTokenResponse) -> Unit,
    closeUPRFlowButtonOnClick: () -> Unit,
    onTapVerifyButton: (UPRStep, List<UPRFieldView>) -> Unit,
    onTapContinueButton: (UPRStep, List<UPRFieldView>) -> Unit,
) {
    // The page after the last step is the verification page
    if (page > steps.lastIndex) {
        // Example: with three steps lastIndex is 2, so page 3 lands here; an empty steps list has
        // lastIndex -1, so page 0 is already the verification page.
        UPRVerificationPage(
            uprViewModel = uprViewModel,
            siteStyle = siteStyle,
            dataLoadingListener = sDKDataLoadingListener,
            verificationCodeCount = verificationCodeMaxCount,
            resendVerificationCodeTimerDuration = resentTimerLength,
            onAuthenticationComplete = onAuthenticationCompleted,
            onClose = closeUPRFlowButtonOnClick
        )
    } else {
        // Reached only when page is at most lastIndex; the list lookup also needs page to be
        // non-negative.
        val step = steps[page]
        UPRStepPage(
            uprStep = step,
            uprViewModel = uprViewModel,
            siteStyle = siteStyle,
            buttonsView = { uprViews ->
                UPRStepButtons(
                    index = page,
                    steps = steps,
                    siteStyle = siteStyle,
                    uprViewModel = uprViewModel,
                    step = step,
                    uprViews = uprViews,
                    onTapVerifyButton = onTapVerifyButton,
                    onTapContinueButton = onTapContinueButton
                )
            },
            modifier = Modifier.fillMaxSize()
                .padding(0.dp, 0.dp, 0.dp, 40.dp)
        )
    }
}
