/*
 * Wraps the reward history overview screen as a base view controller. Its constructor values go
 * straight into the composable, and the screen's close button is routed to the controller's back
 * button listener.
 */
package com.evvorix.neodaysdk.components.gamification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class CampaignRewardHistoryOverviewViewController(
    private val gamificationId: String,
    private val gamificationViewModel: GamificationViewModel,
    private val questionnaireReservationChecker: QuestionnaireReservationChecker,
    private val dateFormat: String,
    private val errorPlaceholderImage: Int? = null,
    private val siteStyle: SiteStyle,
    private val handleSurveyEvent: (String) -> Unit,
    deepLinkHandler: ((DeepLink) -> Unit)? = null,
    dataLoadingListener: SDKDataLoadingListener?
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    /**
     * The back button shows by default, and backButtonListener stays null until a host assigns it,
     * so closing does nothing before then.
     */
    override var showBackButton: Boolean = true
    override var backButtonListener: (() -> Unit)? = null

    @Composable
    override fun MakeView() {
        RewardHistoryOverviewScreen(
            gamificationId = gamificationId,
            gamificationViewModel = gamificationViewModel,
            questionnaireReservationChecker = questionnaireReservationChecker,
            errorPlaceholderImage = errorPlaceholderImage,
            dateFormat = dateFormat,
            siteStyle = siteStyle,
            listener = dataLoadingListener,
            modifier = (modifier ?: Modifier)
                .testTag("RewardHistoryOverviewScreen"),
            onCloseButtonClick = { backButtonListener?.invoke() },
            handleSurveyEvent = handleSurveyEvent
        )
    }
}
