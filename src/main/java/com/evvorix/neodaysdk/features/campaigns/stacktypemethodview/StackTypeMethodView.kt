/*
 * Shows a stack's lottery input view and the prize dialogs that follow from checking lottery
 * results. For a LOTTERY stack, a CHECK_RESULTS click loads the draws and stores the first draw's
 * prize in lotteryDrawPrize. The next recomposition either shows that prize in a plain dialog or,
 * for a survey reservation prize, loads the reservation. It then sets showSurveyPrize so that a
 * survey dialog can send the questionnaire id to surveyHandler. These remembered states are shared
 * by all branches, and any failed load fills alertDialogConfig with a generic error alert.
 */
package com.evvorix.neodaysdk.features.campaigns.stacktypemethodview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.mglottery.LotteryDrawsDialog
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrize
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrizeType
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import com.evvorix.neodaysdk.components.question.viewmodel.QuestionnaireViewModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.InputMethodActionState
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.stackType
import com.evvorix.neodaysdk.features.campaigns.lotteryId
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
internal fun StackTypeMethodView(
    stackDetailItem: StackDetailItem,
    lotteryViewModel: LotteryViewModel,
    questionnaireViewModel: QuestionnaireViewModel,
    siteStyle: SiteStyle, listener: SDKDataLoadingListener?,
    surveyHandler: (String) -> Unit
) {
    val context = LocalContext.current
    val errorTitle = NDLocalization.translationFor(key = "generic_error_title")
    val errorMessage = NDLocalization.translationFor(key = "generic_error_text")
    // A non-null value is drawn as the error alert. Each onDismissRequest sets it back to null,
    // which hides the alert.
    val alertDialogConfig = remember {
        mutableStateOf<BasicAlertDialogConfig?>(null)
    }

    val lotteryDrawPrize = remember {
        mutableStateOf<LotteryPrize?>(null)
    }
    val lotterySurveyPrizeReservation = remember {
        mutableStateOf<QuestionnaireReservation?>(null)
    }
    val showSurveyPrize = remember {
        mutableStateOf(false)
    }
    val onClickDismiss = remember {
        mutableStateOf(false)
    }

    // The alert is composed whenever a config is set, alongside whichever prize dialog or stack
    // view the code below also composes.
    alertDialogConfig.value?.let { config ->
        BasicAlertDialog(config)
    }

    if (showSurveyPrize.value) {
        val prize = lotteryDrawPrize.value
        // The survey dialog was requested but there is no prize, and the user did not close it, so
        // the state is cleared and an error alert is shown instead.
        if (prize == null && onClickDismiss.value == false) {
            lotterySurveyPrizeReservation.value = null
            showSurveyPrize.value = false
            alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                errorTitle,
                errorMessage,
                context,
                siteStyle,
                onDismissRequest = {
                    alertDialogConfig.value = null
                }
            )
            // Returning here skips the stack-type view for this composition. Because the state
            // changes above, the composable recomposes and the stack view is drawn again.
            return
        }
        // Clears the prize, the reservation and the survey flag together, so the next
        // recomposition takes the else branch with no prize and shows no dialog.
        val closeConfig: () -> Unit = {
            lotterySurveyPrizeReservation.value = null
            lotteryDrawPrize.value = null
            showSurveyPrize.value = false
            onClickDismiss.value = true
        }
        // A loaded reservation selects buttonTextToSurvey, otherwise buttonTextSurveyFilled is
        // used. A null text falls back to the generic close title when the dialog is built.
        val buttonTextToSurvey = if (lotterySurveyPrizeReservation.value != null)
            prize?.prizeData?.buttonTextToSurvey
        else
            prize?.prizeData?.buttonTextSurveyFilled
        // surveyHandler is called only when the reservation carries a questionnaireId. The dialog
        // closes either way.
        val onClickAction: () -> Unit = {
            val reservation = lotterySurveyPrizeReservation.value

            val questionnaireId = reservation?.questionnaireId
            questionnaireId?.let { surveyHandler(it) }

            onClickDismiss.value = true

            closeConfig()
        }

        prize?.let {
            LotteryDrawsDialog(
                it,
                siteStyle,
                buttonTextToSurvey ?: NDLocalization.translationFor(key = "generic_close_button_title"),
                closeConfig,
                onClickAction
            )
        }
    } else {
        val prize = lotteryDrawPrize.value
        if (prize != null) {
            // The raw prize type string is mapped to the enum. Only SURVEY_RESERVATION needs the
            // extra reservation load; every other type gets the plain dialog.
            val prizeType = LotteryPrizeType.from(rawValue = prize.prizeType)

            if (prizeType == LotteryPrizeType.SURVEY_RESERVATION) {

                val questionnaireId = prize.prizeData.questionnaireId
                // A missing questionnaireId leaves an empty id, and the reservation load still
                // runs with it.
                var reservationId = ""
                if (questionnaireId != null) {
                    reservationId = questionnaireId
                }

                // Keyed on the prize, so the load runs once for each new prize rather than on
                // every recomposition. Setting showSurveyPrize moves composition into the survey
                // branch and ends this effect.
                LaunchedEffect(prize) {
                    // The busy flag is raised before the request and lowered first thing in the
                    // callback, so it is cleared on both success and failure.
                    listener?.isBusyLoading(true)
                    //here we fetch the reservation.. needed for some operations in the dialog view
                    questionnaireViewModel.getQuestionnaireReservationById(reservationId) { result ->
                        listener?.isBusyLoading(false)
                        try {
                            // getOrThrow rethrows a failed Result, which routes it into the catch
                            // below and shows the error alert.
                            val reservationResult = result.getOrThrow()
                            lotterySurveyPrizeReservation.value = reservationResult
                            showSurveyPrize.value = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                                errorTitle,
                                errorMessage,
                                context,
                                siteStyle,
                                onDismissRequest = {
                                    alertDialogConfig.value = null
                                }
                            )
                        }
                    }
                }
            } else {
                LotteryDrawsDialog(
                    prize,
                    siteStyle,
                    NDLocalization.translationFor(key = "generic_close_button_title"),
                    {
                        // Dismissing clears the prize, which removes this dialog on the next
                        // recomposition.
                        lotteryDrawPrize.value = null
                    }
                )
            }
        }
    }

    // Only the two lottery stack types render a view here; any other type renders nothing.
    when (stackDetailItem.template.stackType) {
        StackType.LOTTERY_CHALLENGE -> {
            LotteryChallengeStackTypeMethodView(
                lotteryViewModel = lotteryViewModel,
                stackDetailItem = stackDetailItem,
                siteStyle = siteStyle
            )
        }

        StackType.LOTTERY -> {
            LotteryStackTypeMethodView(
                lotteryViewModel = lotteryViewModel,
                stackDetailItem = stackDetailItem,
                siteStyle = siteStyle,
                modifier = Modifier.fillMaxWidth(),
                onClick = { inputMethodActionState ->
                    val lotteryId = stackDetailItem.template.lotteryId
                    if (lotteryId != null && inputMethodActionState == InputMethodActionState.CHECK_RESULTS) {
                        listener?.isBusyLoading(true)
                        lotteryViewModel.getLotteryDraws(lotteryId = lotteryId) { result ->
                            listener?.isBusyLoading(false)
                            try {
                                // Only the first draw's prize is used. For example, an empty draws
                                // list yields null, so no prize dialog opens and no error is
                                // shown.
                                lotteryDrawPrize.value = result.getOrThrow().draws.firstOrNull()?.prize
                            } catch (e: Exception) {
                                e.printStackTrace()
                                alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                                    errorTitle,
                                    errorMessage,
                                    context,
                                    siteStyle,
                                    onDismissRequest = {
                                        alertDialogConfig.value = null
                                    }
                                )
                            }
                        }
                    }
                }
            )
        }

        else -> {}
    }
}
