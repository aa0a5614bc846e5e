/*
 * Picks the one action button for a page of a stepped flow. Every step before the last shows
 * Continue. The last step shows Verify when the view model requires verification, and Submit
 * otherwise. All three buttons share the same enabled flag from the fields' required validation, a
 * site-styled config and a weight of 1 in the row.
 */
package com.evvorix.neodaysdk.components.upr.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel

/**
 * Must be called inside a Row, because Modifier.weight comes from RowScope; with an empty uprViews
 * list, all() returns true and the button is enabled.
 */
@Composable
internal fun RowScope.UPRStepButtons(
    index: Int,
    steps: List<UPRStep>,
    siteStyle: SiteStyle,
    uprViewModel: UPRViewModel,
    step: UPRStep,
    uprViews: List<UPRFieldView>,
    onTapVerifyButton: (UPRStep, List<UPRFieldView>) -> Unit,
    onTapContinueButton: (UPRStep, List<UPRFieldView>) -> Unit,
) {
    // The button is enabled only when every field passes its required validation
    val enableButton = uprViews.all { it.requiredValidation().isValid }
    when {
        // With three steps, lastIndex is 2, so indices 0 and 1 take this branch and index 2 falls
        // through to the verification check.
        index < steps.lastIndex -> {
            ContainedButton(
                text = NDLocalization.translationFor("upr_flow_button_continue_title"),
                onClick = { onTapContinueButton(step, uprViews) },
                modifier = Modifier.weight(1f),
                enabled = enableButton,
                config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
            )
        }

        // Reached only on the last step, because the earlier branch wins first in the when.
        uprViewModel.isVerificationRequired() -> {
            ContainedButton(
                text = NDLocalization.translationFor("upr_flow_button_verify_title"),
                onClick = { onTapVerifyButton(step, uprViews) },
                modifier = Modifier.weight(1f),
                enabled = enableButton,
                config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
            )
        }

        else -> {
            ContainedButton(
                text = NDLocalization.translationFor("upr_flow_button_submit"),
                onClick = {},
                modifier = Modifier.weight(1f),
                enabled = enableButton,
                config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
            )
        }
    }
}
