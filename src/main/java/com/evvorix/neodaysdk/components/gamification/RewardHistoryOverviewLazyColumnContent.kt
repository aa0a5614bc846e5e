/*
 * Builds the body of a lazy list for a reward history screen: a title item, then one of three
 * states, chosen from caller-owned MutableState holders. The states are an error view with a retry
 * button, a no-data view, or one row per gamification result. The returned lambda reads those
 * holders each time the list scope is built, so changing hasError, gamificationResults or
 * didRequestResults switches the branch shown. Retry passes the same holders to getResults. Each
 * row of a survey reservation prize is matched against the reservations list to decide whether it
 * is shown as claimable.
 */
package com.evvorix.neodaysdk.components.gamification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.Non200ResponseView
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.features.components.NoDataView
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.CoroutineScope

/**
 * The branch order matters: an error wins over everything, and the no-data view appears only once
 * didRequestResults is true, so an empty list before any request falls to the last branch with
 * zero rows and shows just the title.
 */
internal fun rewardListContent(
    titleTextStyle: TextStyle,
    verticalArrangement: Arrangement.Vertical,
    hasError: MutableState<Boolean>,
    siteStyle: SiteStyle,
    errorPlaceholderImage: Int?,
    dataLoadingListener: SDKDataLoadingListener?,
    gamificationViewModel: GamificationViewModel,
    gamificationId: String,
    gamificationResults: MutableState<List<GamificationResult>>,
    didRequestResults: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    questionnaireReservationChecker: QuestionnaireReservationChecker,
    reservations: MutableState<List<QuestionnaireReservation>>,
    dateFormat: String,
    handleSurveyEvent: (String) -> Unit,
): LazyListScope.() -> Unit = {
        item(key = "ScreenTitle") {
            Column(verticalArrangement = verticalArrangement) {
                Text(
                    text = NDLocalization.translationFor("campaign_reward_history_title"),
                    style = titleTextStyle
                )
            }
        }
        if (hasError.value) {
            // The fixed key keeps this item's identity stable while hasError stays true.
            item(key = "on-error") {
                Non200ResponseView(
                    siteStyle = siteStyle,
                    title = NDLocalization.translationFor("generic_error_title"),
                    text = NDLocalization.translationFor("generic_error_text"),
                    buttonText = NDLocalization.translationFor("generic_retry_button_title"),
                    onClick = {
                        // The error is cleared first, so a retry that succeeds shows the results.
                        hasError.value = false
                        getResults(
                            dataLoadingListener,
                            gamificationViewModel,
                            gamificationId,
                            gamificationResults,
                            didRequestResults,
                            hasError,
                            coroutineScope,
                            questionnaireReservationChecker,
                            reservations,
                        )
                    },
                    placeholderImage = errorPlaceholderImage
                )
            }
        } else if (gamificationResults.value.isEmpty() && didRequestResults.value) {
            // Reached only when there is no error, the list is empty and a request has already
            // been made.
            item(key = "no-items") {
                NoDataView(
                    title = NDLocalization.translationFor("campaign_reward_history_no_data_title"),
                    content = NDLocalization.translationFor("campaign_reward_history_no_data_text"),
                    siteStyle = siteStyle
                )
            }
        } else {
            // The list is read once so the key, contentType and content lambdas all index the same
            // snapshot; ids must be unique within it, because a lazy list does not accept
            // duplicate keys.
            val resultList = gamificationResults.value
            items(
                count = resultList.size,
                key = { i -> resultList[i].id },
                contentType = { i -> resultList[i].prize.prizeType },
            ) { i ->
                val gamificationResult = resultList[i]
                // The prize is captured per row so the click handler below reads the same prize
                // data that decided isClaimable.
                val prize = gamificationResult.prize
                // Only survey reservation prizes can have an existing questionnaire reservation
                val hasReservation = if (prize.prizeType == "survey-reservation-prize") {
                    // A missing questionnaire_id gives null, which makes hasReservation false.
                    val questionnaireId = prize.getData("questionnaire_id")?.asString
                    // The && short-circuits, so checkForReservation runs only when a questionnaire
                    // id exists.
                    questionnaireId != null && checkForReservation(reservations, questionnaireId)
                } else {
                    // Other prize types are never marked claimable.
                    false
                }
                // The test tag joins a fixed prefix and the result id, so a result with id "42" is
                // tagged "CampaignRewardHistoryOverviewItemView-42".
                CampaignRewardHistoryOverviewItemView(
                    result = gamificationResult,
                    isClaimable = hasReservation,
                    siteStyle = siteStyle,
                    dateFormat = dateFormat,
                    modifier = Modifier.testTag("CampaignRewardHistoryOverviewItemView-" + gamificationResult.id),
                    onClick = {
                        // Only items with a reservation are clickable, and they open its survey.
                        prize.getData("questionnaire_id")?.asString?.let { handleSurveyEvent(it) }
                    },
                )
            }
        }
}
