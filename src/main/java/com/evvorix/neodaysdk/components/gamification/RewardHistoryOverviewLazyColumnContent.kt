package com.evvorix.neodaysdk.components.gamification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the lazy-list content from the current state values each time it is invoked, so it always
 * reflects the latest error, request and result state.
 */
internal class RewardHistoryOverviewLazyColumnContent(
    private val titleTextStyle: TextStyle,
    private val verticalArrangement: Arrangement.Vertical,
    private val hasError: MutableState<Boolean>,
    private val siteStyle: SiteStyle,
    private val errorPlaceholderImage: Int?,
    private val dirty: Int,
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val gamificationViewModel: GamificationViewModel,
    private val gamificationId: String,
    private val gamificationResults: MutableState<List<GamificationResult>>,
    private val didRequestResults: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val questionnaireReservationChecker: QuestionnaireReservationChecker,
    private val reservations: MutableState<List<QuestionnaireReservation>>,
    private val dateFormat: String,
    private val handleSurveyEvent: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // A fixed key keeps the title item's identity stable while the items below it change.
        LazyColumn.item(key = "ScreenTitle") {
            RewardHistoryTitleContent(titleTextStyle, verticalArrangement)
        }
        // The error state takes priority over the results. Before the first response, the list is
        // empty and didRequestResults is false, so the else branch adds zero items and only the
        // title shows.
        if (hasError.value) {
            LazyColumn.item(key = "on-error") {
                RewardHistoryErrorContent(
                    siteStyle,
                    errorPlaceholderImage,
                    dirty,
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
            }
        } else if (gamificationResults.value.isEmpty() && didRequestResults.value) {
            LazyColumn.item(key = "no-items") {
                RewardHistoryNoItemsContent(siteStyle, dirty)
            }
        } else {
            // The list is read once so that count, keys, content types and indexing all use the
            // same snapshot.
            val resultList = gamificationResults.value
            LazyColumn.items(
                count = resultList.size,
                key = RewardHistoryItemKey(RewardHistoryResultKeySelector, resultList),
                contentType = RewardHistoryContentType(RewardHistoryResultContentTypeSelector, resultList),
            ) { i ->
                val gamificationResult = resultList[i]
                val prize = gamificationResult.prize
                // Only survey reservation prizes can have an existing questionnaire reservation
                val hasReservation = if (prize.prizeType == "survey-reservation-prize") {
                    // If questionnaire_id is missing or not a string, the item is treated as
                    // having no reservation.
                    val questionnaireId = prize.getData("questionnaire_id")?.asString
                    questionnaireId != null && rewardHistoryCheckForReservation(reservations, questionnaireId)
                } else {
                    false
                }
                CampaignRewardHistoryOverviewItemView(
                    gamificationResult = gamificationResult,
                    openQuestionnaireReservationDialog = hasReservation,
                    siteStyle = siteStyle,
                    dateFormat = dateFormat,
                    modifier = Modifier.testTag("CampaignRewardHistoryOverviewItemView-" + gamificationResult.id),
                    onSurveyClickAction = RewardHistorySurveyAction(
                        prize,
                        handleSurveyEvent,
                        reservations,
                    ),
                )
            }
        }
    }
}
