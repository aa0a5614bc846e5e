package com.evvorix.neodaysdk.components.gamification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable for displaying an overview screen for a reward history.
 *
 * This composable is responsible for rendering the UI for a specific reward history identified by [gamificationId].
 * It uses the provided [gamificationViewModel] for data retrieval and state management, and displays various elements
 * such as campaign reward results, optional images, loading states, error states, and a close button.
 *
 * @param gamificationId The unique identifier for the gamification campaign whose reward history is displayed.
 * @param gamificationViewModel The view model responsible for fetching and managing gamification data and logic.
 * @param questionnaireReservationChecker The checker responsible for determining whether questionnaire reservations exist.
 * @param errorPlaceholderImage Optional resource ID for an error placeholder image to show if something goes wrong.
 * @param dateFormat The format string for formatting date values.
 * @param siteStyle Defines site-specific styling options and resources for the composable.
 * @param listener Optional callback for handling data loading state changes.
 * @param modifier Optional [Modifier] to be applied to the root container.
 * @param onCloseButtonClick Callback triggered when the back navigation button is clicked.
 * @param handleSurveyEvent Callback triggered when the user wants to open a survey in a reward history.
 *
 * This composable manages its own loading and error states and displays the reward history overview within a scrollable list.
 */
@Composable
fun RewardHistoryOverviewScreen(
    gamificationId: String,
    gamificationViewModel: GamificationViewModel,
    questionnaireReservationChecker: QuestionnaireReservationChecker,
    errorPlaceholderImage: Int?,
    dateFormat: String,
    siteStyle: SiteStyle,
    listener: SDKDataLoadingListener?,
    modifier: Modifier = Modifier,
    onCloseButtonClick: () -> Unit,
    handleSurveyEvent: (String) -> Unit
) {
    val context = LocalContext.current

    // Shared with the list content so nested sections use the same 8dp spacing.
    val verticalArrangement = Arrangement.spacedBy(8.dp)

    // Coroutines launched in this scope are cancelled when the screen leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // These holders survive recomposition and are handed to getResults and the list content, which
    // write into them.
    val results: MutableState<List<GamificationResult>> = remember { mutableStateOf(emptyList()) }

    val reservations: MutableState<List<QuestionnaireReservation>> = remember { mutableStateOf(emptyList()) }

    val resultsLoaded: MutableState<Boolean> = remember { mutableStateOf(false) }

    val resultsError: MutableState<Boolean> = remember { mutableStateOf(false) }

    val resultsStyleColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryTitleColor,
            context
        )
    )
    val resultsStyleTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryTitleFont,
        context
    ).setColor(resultsStyleColor)

    // Keyed on gamificationId, so the load reruns when the id changes; the remembered states are
    // not cleared first.
    LaunchedEffect(gamificationId) {
        getResults(
            listener = listener,
            gamificationViewModel,
            gamificationId,
            results,
            resultsLoaded,
            resultsError,
            coroutineScope,
            questionnaireReservationChecker,
            reservations
        )
    }

    // fillMaxSize comes first, so the caller's modifier is chained after it and can further
    // constrain or decorate the root.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 24.dp, top = 72.dp, end = 24.dp, bottom = 40.dp),
            verticalArrangement = verticalArrangement,
            content = rewardListContent(
                resultsStyleTextStyle,
                verticalArrangement,
                resultsError,
                siteStyle,
                errorPlaceholderImage,
                listener,
                gamificationViewModel,
                gamificationId,
                results,
                resultsLoaded,
                coroutineScope,
                questionnaireReservationChecker,
                reservations,
                dateFormat,
                handleSurveyEvent
            )
        )

        // Drawn after the list inside the Surface, so the back button sits on top of it; the 72dp
        // top padding keeps the first item below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NavigateBackButton(
                siteStyle = siteStyle,
                onClick = onCloseButtonClick
            )
        }
    }
}

private fun getReservations(
    listener: SDKDataLoadingListener?,
    coroutineScope: CoroutineScope,
    checker: QuestionnaireReservationChecker,
    reservations: MutableState<List<QuestionnaireReservation>>,
    onComplete: () -> Unit
) {
    listener?.isBusyLoading(true)
    coroutineScope.launch {
        try {
            // getOrThrow turns a failed Result into an exception, which the catch below absorbs.
            reservations.value = checker.hasReservations().getOrThrow()
        } catch (e: Exception) {
            // A failed lookup keeps the previous reservations; results are still requested.
        } finally {
            listener?.isBusyLoading(false)
            // Runs in finally, so the results are requested whether the reservation lookup
            // succeeded or threw.
            onComplete()
        }
    }
}


internal fun getResults(
    listener: SDKDataLoadingListener?,
    gamificationViewModel: GamificationViewModel,
    gamificationId: String,
    gamificationdResult: MutableState<List<GamificationResult>>,
    isLoadedGamificationResult: MutableState<Boolean>,
    loadingError: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    checker: QuestionnaireReservationChecker,
    reservations: MutableState<List<QuestionnaireReservation>>
) {
    // The listener sees busy true here, then true and false from getReservations, and false again
    // in the callback, so between the reservation lookup ending and the results arriving it
    // reports not busy.
    listener?.isBusyLoading(true)

    val callback: (Result<List<GamificationResult>>) -> Unit =
        { result ->
            val (couldLoadResultFromServer, claimedCampaigns) = result.isSuccess to result.getOrDefault(emptyList())

            listener?.isBusyLoading(false)

            if (couldLoadResultFromServer) {
                // An empty server list marks the screen loaded and clears the previous results.
                if (claimedCampaigns.isNotEmpty()) {
                    gamificationdResult.value = claimedCampaigns
                    isLoadedGamificationResult.value = true

                } else {
                    gamificationdResult.value = emptyList()
                    isLoadedGamificationResult.value = true
                }

            } else {
                // On failure only the error flag is set; loaded stays as it was and neither flag
                // is cleared on a later success.
                loadingError.value = true
            }

        }

    // Reservations are loaded first so the results can be matched against them.
    getReservations(
        listener = listener,
        coroutineScope = coroutineScope,
        checker = checker,
        reservations
    ) {
        // Runs only after the reservation lookup has finished, so reservations hold their final
        // value for this load before results are shown.
        gamificationViewModel.getResultsClaimed(gamificationId, callback)
    }

}

internal fun checkForReservation(
    reservations: MutableState<List<QuestionnaireReservation>>,
    campaignId: String
): Boolean {
    // Matches questionnaireId against a campaign id; an empty reservation list always gives false.
    return reservations.value.any { it.questionnaireId == campaignId }
}
