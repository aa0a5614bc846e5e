package com.evvorix.neodaysdk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.coupon.analytics.CouponDetailScreenAnalyticsTracker
import com.evvorix.neodaysdk.components.coupon.analytics.CouponsOverviewScreenAnalyticsTracker
import com.evvorix.neodaysdk.components.coupon.composer.CouponDetailScreenComposer
import com.evvorix.neodaysdk.components.coupon.composer.CouponsOverviewScreenComposer
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModel
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.deeplink.model.externalLink
import com.evvorix.neodaysdk.components.feedback.ShowFeedbackInternalHandler
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.question.component.ShowSurveyInternalHandler
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel
import com.evvorix.neodaysdk.features.campaigns.composer.StackDetailScreenComposer
import com.evvorix.neodaysdk.features.campaigns.composer.StackOverviewScreenComposer
import com.evvorix.neodaysdk.features.campaigns.trackers.StackDetailScreenAnalyticsTracker
import com.evvorix.neodaysdk.features.campaigns.trackers.StackOverviewScreenAnalyticsTracker
import com.evvorix.neodaysdk.features.deeplink.campaignOverviewView
import com.evvorix.neodaysdk.features.deeplink.campaignDetailView
import com.evvorix.neodaysdk.features.deeplink.campaignInfoView
import com.evvorix.neodaysdk.features.deeplink.campaignRewardHistoryOverviewView
import com.evvorix.neodaysdk.features.deeplink.campaignTransactionHistoryView
import com.evvorix.neodaysdk.features.deeplink.campaignGamificationView
import com.evvorix.neodaysdk.features.deeplink.lotteryEntriesOverviewView
import com.evvorix.neodaysdk.features.deeplink.couponOverviewView
import com.evvorix.neodaysdk.features.deeplink.couponDetailView
import com.evvorix.neodaysdk.features.deeplink.rewardShopProductOverviewView
import com.evvorix.neodaysdk.features.deeplink.rewardShopOrdersView
import com.evvorix.neodaysdk.features.deeplink.customerCardOverviewView
import com.evvorix.neodaysdk.features.measurements.AnalyticsTrackingRegistry
import com.evvorix.neodaysdk.features.measurements.IAnalyticsComposer
import com.evvorix.neodaysdk.interfaces.FeedbackListener
import com.evvorix.neodaysdk.interfaces.NeoDayDeepLinkListener
import com.evvorix.neodaysdk.interfaces.SurveyListener
import com.evvorix.neodaysdk.util.makeCampaignDetail
import com.evvorix.neodaysdk.util.makeCampaignInfo
import com.evvorix.neodaysdk.util.makeCampaignRewardHistoryOverview
import com.evvorix.neodaysdk.util.makeCampaignTransactionsHistory
import com.evvorix.neodaysdk.util.makeGamificationResult
import com.evvorix.neodaysdk.util.makeLotteryEntries
import com.evvorix.neodaysdk.util.makeCouponDetail
import com.evvorix.neodaysdk.util.launchAppBrowser

class NeoDaySDK {
    companion object {
        val TAG: String = NeoDaySDK::class.java.simpleName

        val version: String
            get() = "1.7.17"
    }

    private var neoDayDeepLinkListener: NeoDayDeepLinkListener? = null

    private lateinit var couponViewModel: CouponViewModel

    private lateinit var gsrViewModel: GsrViewModel

    private val surveyDisplaying: MutableState<Boolean> = mutableStateOf(false)

    private val showFeedbackInternalHandler = ShowFeedbackInternalHandler()

    private val showSurveyInternalHandler = ShowSurveyInternalHandler()

    /**
     * Listener for collecting feedback from the user.
     * If an event occurs in which feedback is requested, the listener is called.
     * If no listener is registered, the user is presented with an appropriate UI.
     */
    var feedbackListener: FeedbackListener? = null

    /**
     * Clears first so a repeated call replaces the four composers instead of appending duplicates.
     * couponViewModel and gsrViewModel must already be assigned, or the lateinit reads throw.
     */
    private fun setupAnalyticsTrackers() {
        analyticsComposers.clear()
        
        // The tracker list is read once here; trackers registered after this call reach no
        // composer until this method runs again.
        val trackers = AnalyticsTrackingRegistry.instance.allTrackers

        couponsOverviewScreenComposer = CouponsOverviewScreenComposer(couponViewModel, CouponsOverviewScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)
        couponDetailScreenComposer = CouponDetailScreenComposer(couponViewModel, CouponDetailScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)

        stackOverviewScreenComposer = StackOverviewScreenComposer(gsrViewModel, StackOverviewScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)
        stackDetailScreenComposer = StackDetailScreenComposer(gsrViewModel, StackDetailScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)
    }

    /**
     * Property initializers run in declaration order, so setupAnalyticsTrackers must not be called
     * from any initializer placed above this line, where this list is still unset.
     */
    private val analyticsComposers: MutableList<IAnalyticsComposer> = mutableListOf()

    private lateinit var couponsOverviewScreenComposer: CouponsOverviewScreenComposer

    private lateinit var couponDetailScreenComposer: CouponDetailScreenComposer

    private lateinit var stackOverviewScreenComposer: StackOverviewScreenComposer

    private lateinit var stackDetailScreenComposer: StackDetailScreenComposer

    /**
     * Listener for collecting survey results from the user.
     * If an event occurs in which a survey is to be shown, the listener is called.
     * If no listener is registered, the user is presented with an appropriate UI.
     */
    var surveyListener: SurveyListener? = null


    internal fun handleFeedbackEvent(feedback: Feedback) {
        // The fallback after ?: runs whenever this let block yields null, which includes no
        // listener being set.
        feedbackListener?.let { listener ->
            makeFeedback(feedback) { result: Result<NeoDayViewController> ->
                result.fold(listener::onSuccess, listener::onError)
            }
        } ?: run {
            // Inside run, this.feedback is the handler's own state, while the bare feedback is the
            // parameter being stored into it.
            showFeedbackInternalHandler.run {
                this.feedback.value = feedback
            }
        }
    }

    internal fun handleSurveyEvent(questionnaireId: String) {
        surveyListener?.let { listener ->
            makeSurvey(questionnaireId) { result: Result<NeoDayViewController> ->
                result.fold(listener::onSuccess, listener::onError)
            }
        } ?: run {
            // The questionnaire id is stored before surveyDisplaying turns true, so anything
            // reacting to the flag already sees the matching id.
            showSurveyInternalHandler.run {
                this.questionnaireId.value = questionnaireId
                surveyDisplaying.value = true
            }
        }
    }


    //Navigation to deeplinks

    private fun makeDeepLinkFactoryMethod(deepLink: DeepLink): (((Result<NeoDayViewController>) -> Unit) -> Unit)? = when (deepLink.identifier) {
        // Only this branch passes completion by name; the others pass it positionally.
        DeepLinkIdentifier.campaignOverviewView -> { completion -> makeCampaignsOverview(completion = completion) }
        DeepLinkIdentifier.campaignDetailView -> { completion -> makeCampaignDetail(deepLink, completion) }
        DeepLinkIdentifier.campaignInfoView -> { completion -> makeCampaignInfo(deepLink, completion) }
        DeepLinkIdentifier.campaignRewardHistoryOverviewView -> { completion -> makeCampaignRewardHistoryOverview(deepLink, completion) }
        DeepLinkIdentifier.campaignTransactionHistoryView -> { completion -> makeCampaignTransactionsHistory(deepLink, completion) }
        DeepLinkIdentifier.campaignGamificationView -> { completion -> makeGamificationResult(deepLink, completion) }
        DeepLinkIdentifier.lotteryEntriesOverviewView -> { completion -> makeLotteryEntries(deepLink, completion) }
        DeepLinkIdentifier.couponOverviewView -> { completion -> makeCouponsOverview(completion) }
        DeepLinkIdentifier.couponDetailView -> { completion -> makeCouponDetail(deepLink, completion) }
        DeepLinkIdentifier.rewardShopProductOverviewView -> { completion -> makeRewardShop(completion) }
        DeepLinkIdentifier.rewardShopOrdersView -> { completion -> makeRewardShopOrderHistory(completion) }
        // External links open in the app browser rather than building an SDK screen.
        DeepLinkIdentifier.externalLink -> { completion -> launchAppBrowser(deepLink, completion) }
        DeepLinkIdentifier.customerCardOverviewView -> { completion -> makeLoyaltyCardOverview(completion) }
        else -> null
    }

    /**
     * The factory is handed to the listener as-is, including null for unknown identifiers, so the
     * listener decides what to do with it.
     */
    internal fun handleDeepLink(deepLink: DeepLink) {
        val factoryMethod = makeDeepLinkFactoryMethod(deepLink)
        // With no deep link listener registered, the link is dropped and no screen is built.
        neoDayDeepLinkListener?.handleDeepLink(deepLink, factoryMethod)
    }

}
