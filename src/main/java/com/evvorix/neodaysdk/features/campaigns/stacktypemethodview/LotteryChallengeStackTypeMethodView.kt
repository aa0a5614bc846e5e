/*
 * Shows a lottery challenge button for a stack whose template carries a lottery id, with its label
 * and enabled state taken from the lottery's status. A keyed effect asks the view model for the
 * status, and its callback writes into three remembered states that recomposition then reads to
 * decide whether the button appears. Only the CHECK_ENTRIES status enables the button, while
 * CLOSED and PENDING show it disabled. Any other status, or a failed fetch, leaves the title
 * blank, so nothing is drawn.
 */
package com.evvorix.neodaysdk.features.campaigns.stacktypemethodview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.features.campaigns.lotteryId

@Composable
fun LotteryChallengeStackTypeMethodView(
    lotteryViewModel: LotteryViewModel,
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The title stays empty until a handled status arrives, and the blank check below relies on
    // this empty default.
    val title = remember { mutableStateOf("") }
    val isEnabled = remember { mutableStateOf(false) }
    // This is set after every callback, including a failed one, so rendering waits for the answer
    // instead of showing the default state.
    val lotteryStatusFetched = remember { mutableStateOf(false) }

    // Without a lottery id the composable emits nothing and never starts the fetch.
    val lotteryId = stackDetailItem.template.lotteryId ?: return
    val stackId = stackDetailItem.template.stackId

    // The effect is keyed on both ids, so the fetch runs once per pair and is relaunched when
    // either id changes.
    LaunchedEffect(lotteryId, stackId) {
        lotteryViewModel.getLotteryStatus(
            lotteryId = lotteryId,
            stackId = stackId,
        ) { result ->

            try {
                // getOrThrow turns a failed result into an exception that is caught below, leaving
                // title and isEnabled untouched.
                result.getOrThrow().also {
                    when (it) {
                        LotteryStatus.CLOSED -> {
                            title.value = NDLocalization.translationFor("campaign_input_challenge_closed_title")
                        }

                        LotteryStatus.PENDING -> {
                            title.value = NDLocalization.translationFor("campaign_input_challenge_pending_title")
                        }

                        LotteryStatus.CHECK_ENTRIES -> {
                            isEnabled.value = true
                            title.value = NDLocalization.translationFor("campaign_input_challenge_view_tickets_title")
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lotteryStatusFetched.value = true
        }
    }

    // Both checks are needed because an unhandled status sets fetched to true but leaves the title
    // blank, and then no button appears.
    if (lotteryStatusFetched.value && title.value.isNotBlank()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ContainedButton(title.value, onClick = {
            }, config = ContainedButtonConfig.makeWithSiteStyle(siteStyle),
                enabled = isEnabled.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}
