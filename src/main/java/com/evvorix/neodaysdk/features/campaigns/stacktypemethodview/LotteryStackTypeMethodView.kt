/*
 * Shows a lottery action button inside a campaign stack, with its label, enabled state and
 * reported action taken from the lottery's fetched status. The lottery id is read from the stack
 * template, and the view model is asked once for the status. The callback writes the outcome into
 * remembered state. The button stays hidden until a status has been handled and a non-blank title
 * exists; then it slides and fades in. A click passes the current action state to onClick.
 */
package com.evvorix.neodaysdk.features.campaigns.stacktypemethodview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.mglottery.model.LotteryStatus
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.InputMethodActionState
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.features.campaigns.lotteryId

@Composable
fun LotteryStackTypeMethodView(
    lotteryViewModel: LotteryViewModel,
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    onClick: (InputMethodActionState) -> Unit
) {

    val context = LocalContext.current

    // Starts false so the button can only appear through the enter animation, once the effect at
    // the bottom sets it.
    var visible by remember { mutableStateOf(false) }
    val inputMethodActionState = remember { mutableStateOf(InputMethodActionState.CHECK_RESULTS) }
    val title = remember { mutableStateOf("") }
    val isEnabled = remember { mutableStateOf(true) }

    // Set to true only when a status result was handled without throwing; together with a
    // non-blank title it decides whether the button is shown.
    val lotteryStatusFetched = remember { mutableStateOf(false) }

    val lotteryId = stackDetailItem.template.lotteryId

    // Without a lottery id nothing is drawn and no status request is made.
    if (lotteryId == null) {
        return
    }

    // Keyed on Unit, so the request runs once while this composable stays in composition, even if
    // stackDetailItem later changes.
    LaunchedEffect(Unit) {
        lotteryViewModel.getLotteryStatus(lotteryId = lotteryId, stackId = stackDetailItem.template.stackId) { result ->
            try {

                // getOrThrow rethrows a failed result so the catch below handles it. Statuses
                // matching else leave the title empty, so the button stays hidden even though the
                // fetch is marked done.
                when (result.getOrThrow()) {
                    LotteryStatus.CLOSED -> {
                        isEnabled.value = false
                        inputMethodActionState.value = InputMethodActionState.CLOSED
                        title.value =
                            NDLocalization.translationFor("campaign_input_challenge_closed_title")
                    }

                    LotteryStatus.PENDING -> {
                        isEnabled.value = false
                        inputMethodActionState.value = InputMethodActionState.PENDING
                        title.value =
                            NDLocalization.translationFor("campaign_input_challenge_pending_title")
                    }

                    LotteryStatus.CHECK_ENTRIES -> {
                        inputMethodActionState.value = InputMethodActionState.CHECK_RESULTS
                        isEnabled.value = true
                        title.value =
                            NDLocalization.translationFor("campaign_input_challenge_view_tickets_title")
                    }

                    else -> {}
                }

                lotteryStatusFetched.value = true

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // The fetched flag stays false on this path, so the button never becomes visible.
                inputMethodActionState.value = InputMethodActionState.DO_NOT_DISPLAY
            }

        }
    }


    // Each slide starts at half the content's own height: content 100 px tall starts 50 px below
    // its place.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn(),
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            ContainedButton(
                text = title.value,
                onClick = { onClick(inputMethodActionState.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                enabled = isEnabled.value,
                config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
            )
            Spacer(Modifier.height(26.dp))
        }

    }

    // Both checks are needed because an unmatched status sets the fetched flag but leaves the
    // title blank.
    if (lotteryStatusFetched.value && title.value.isNotBlank()) {
        // This runs once, when the branch first enters composition; nothing sets visible back to
        // false.
        LaunchedEffect(Unit) {
            visible = true
        }
    }
}
