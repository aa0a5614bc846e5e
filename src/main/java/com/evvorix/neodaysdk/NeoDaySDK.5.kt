package com.evvorix.neodaysdk

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.classes.SDKNotInitializedException
import com.evvorix.neodaysdk.components.coupon.CouponDetailViewController
import com.evvorix.neodaysdk.components.coupon.CouponOverviewViewController
import com.evvorix.neodaysdk.components.coupon.composer.CouponDetailScreenComposer
import com.evvorix.neodaysdk.components.coupon.composer.CouponsOverviewScreenComposer
import com.evvorix.neodaysdk.components.coupon.model.getImageUrls
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModel
import com.evvorix.neodaysdk.components.feedback.FeedbackViewController
import com.evvorix.neodaysdk.components.feedback.ShowFeedbackInternalHandler
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.feedback.viewmodel.FeedbackViewModel
import com.evvorix.neodaysdk.components.mglottery.LotteryEntriesViewController
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.question.QuestionnaireViewController
import com.evvorix.neodaysdk.components.question.component.ShowSurveyInternalHandler
import com.evvorix.neodaysdk.components.question.viewmodel.QuestionnaireViewModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.userperson.UserPersonViewModel
import com.evvorix.neodaysdk.features.imagecache.ImageCache
import com.evvorix.neodaysdk.features.shop.RewardShopOrderHistoryViewController
import com.evvorix.neodaysdk.features.shop.RewardShopViewController
import com.evvorix.neodaysdk.features.shop.RewardShopViewModel

class NeoDaySDK(context: Context, config: NeoDaySDKConfig, loggedIn: MutableState<Boolean> = mutableStateOf(false)) {
    //#region Properties

    val config: NeoDaySDKConfig

    /**
     * These are read only after the isInitialized check passes, or from controllers that exist
     * only because such a check already passed.
     */
    private lateinit var userPersonViewModel: UserPersonViewModel
    private lateinit var couponViewModel: CouponViewModel
    private lateinit var couponsOverviewScreenComposer: CouponsOverviewScreenComposer
    private lateinit var couponDetailScreenComposer: CouponDetailScreenComposer
    private lateinit var feedbackViewModel: FeedbackViewModel
    private lateinit var rewardShopViewModel: RewardShopViewModel
    internal lateinit var lotteryViewModel: LotteryViewModel
    internal lateinit var questionnaireViewModel: QuestionnaireViewModel

    /**
     * The caller's state is shared by reference with every controller; the default is a fresh
     * state starting logged out.
     */
    internal var isLoggedIn : MutableState<Boolean>
    internal val context: Context
    private var isInitialized: Boolean = false
    private var siteStyle : SiteStyle? = null

    private val showFeedbackInternalHandler : ShowFeedbackInternalHandler
    private val showSurveyInternalHandler : ShowSurveyInternalHandler

    /**
     * One state object is handed to every controller, so a survey opened from any screen is seen
     * as displaying by all of them.
     */
    private val surveyDisplaying = mutableStateOf(false)

    companion object {
        val TAG = NeoDaySDK::class.java.simpleName
        val version: String
            get() = "1.7.17"
    }

    init {
        this.config = config
        this.isLoggedIn = loggedIn
        this.context = context

        // isProgrammaticCall is ignored here; feedback always starts from an empty Uri and an
        // empty list.
        showFeedbackInternalHandler = ShowFeedbackInternalHandler { isProgrammaticCall: Boolean, completion ->
            // showFeedback
        this.makeFeedback(Feedback(Uri.EMPTY, emptyList()), completion)
        }
        showSurveyInternalHandler = ShowSurveyInternalHandler { surveyId : String, completion ->
            // showSurvey
            this.makeSurvey(surveyId, completion)
        }
    }

    //#region Rewards Shop

    fun makeRewardShopOrderHistory(completion: (Result<NeoDayViewController>) -> Unit) {
        // Every public make* method reports SDKNotInitializedException through completion instead
        // of throwing, because the lateinit view models and composers below would otherwise throw
        // UninitializedPropertyAccessException on first access.
        if (!isInitialized) {
            return completion(Result.failure(SDKNotInitializedException()))
        }

        val vc = RewardShopOrderHistoryViewController(
            url = config.gatewayConfig.clientWebURL.toString(),
            siteStyle = this.getSiteStyle(),
            sdkDataLoadingListener = this.getDataLoadingListener(),
            deepLinkHandler = deepLinkHandlerRewardShopOrderHistory(this)
        )

        // Wiring happens before completion so the returned controller can already open feedback
        // and surveys.
        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#region Coupons

    fun makeCouponsOverview(completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) {
            return completion(Result.failure(SDKNotInitializedException()))
        }

        getDataLoadingListener()?.isBusyLoading(true)

        couponViewModel.getCouponSlips { result ->
            getDataLoadingListener()?.isBusyLoading(false)
            try {
                // Rethrows a failed fetch so the catch below hands that exception to completion.
                result.getOrThrow()
                val vc = CouponOverviewViewController(
                    couponsOverviewScreenComposer,
                    getServerDateTime(),
                    getSiteStyle(),
                    config.couponConfig,
                    config.preferredDateFormat,
                    getDataLoadingListener(),
                    deepLinkHandlerCouponsOverview(this)
                )
                setupViewControllerVariables(vc)
                completion(Result.success(vc))
            } catch (e: Exception) {
                completion(Result.failure(e))
            }
        }
    }

    fun makeCouponDetail(couponId: String, completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) {
            return completion(Result.failure(SDKNotInitializedException()))
        }

        // Only slips already held by couponViewModel are searched and nothing is fetched here, so
        // an unknown id, or a call before the slips are loaded, ends in the "not found" failure.
        couponViewModel.couponSlips.firstOrNull { it.id == couponId }?.let { couponSlip ->
            getDataLoadingListener()?.isBusyLoading(true)

            // Make sure the coupon images are cached before showing the detail screen
            ImageCache.downloadImages(couponSlip.getImageUrls(), context) {
                // Runs after the image downloads finish, so the detail screen is built once its
                // images are in the cache.
                getDataLoadingListener()?.isBusyLoading(false)
                val vc = CouponDetailViewController(
                    mutableStateOf(couponSlip),
                    couponDetailScreenComposer,
                    getSiteStyle(),
                    getServerDateTime(),
                    config.couponConfig,
                    config.preferredDateFormat,
                    getDataLoadingListener(),
                    deepLinkHandlerCouponDetail(this)
                )
                setupViewControllerVariables(vc)
                completion(Result.success(vc))
            }
        } ?: completion(Result.failure(Exception("Coupon not found with couponId: $couponId")))
    }

    //#endregion Coupons

    fun makeRewardShop(completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) {
            return completion(Result.failure(SDKNotInitializedException()))
        }

        val vc = RewardShopViewController(
            url = config.gatewayConfig.clientWebURL.toString(),
            viewModel = rewardShopViewModel,
            loggedIn = isLoggedIn,
            sdkDataLoadingListener = getDataLoadingListener(),
            deepLinkHandler = deepLinkHandlerRewardShop(this)
        )
        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#endregion Rewards Shop

    //#region MG Loyalty

    fun makeLoyaltyCard(completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) {
            return completion(Result.failure(SDKNotInitializedException()))
        }

        getDataLoadingListener()?.isBusyLoading(true)

        // The avatar is fetched first and its result, successful or not, is passed along with the
        // user person lookup; busy loading is not cleared in this method.
        getUserAvatarFetcher().fetchUserAvatar { avatarResult ->
            userPersonViewModel.getUserPersonMe(loyaltyCardUserPersonHandler(this, avatarResult, completion))
        }
    }

    //#endregion

    private fun setupViewControllerVariables(vc: NeoDayBaseViewController) {
        vc.showFeedbackInternalHandler = showFeedbackInternalHandler
        vc.showSurveyInternalHandler = showSurveyInternalHandler
        vc.surveyDisplaying = surveyDisplaying
        vc.loggedIn = isLoggedIn
        vc.webViewTimeoutDuration = this.config.webViewTimeoutDuration
        vc.locale = this.config.preferredLocale
    }

    //#region Feedback

    private fun makeFeedback(feedback: Feedback, completion: (Result<NeoDayViewController>) -> Unit) {
        // Reached only through showFeedbackInternalHandler, which controllers get from
        // setupViewControllerVariables, so no isInitialized check is made here.
        val vc = FeedbackViewController(
            feedback = feedback,
            viewModel = feedbackViewModel,
            sdkDataLoadingListener = getDataLoadingListener(),
            deepLinkHandler = deepLinkHandlerFeedback(this)
        )

        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#endregion Feedback

    //#region Questionnaire

    private fun makeSurvey(surveyId: String, completion: (Result<NeoDayViewController>) -> Unit) {
        // Reached only through showSurveyInternalHandler, so it relies on the initialization check
        // done by the public method that built the calling controller.
        val vc = QuestionnaireViewController(
            surveyId = surveyId,
            url = config.gatewayConfig.clientWebURL.toString(),
            viewModel = questionnaireViewModel,
            sdkDataLoadingListener = getDataLoadingListener(),
            deepLinkHandler = deepLinkHandlerSurvey(this)
        )

        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#endregion Questionnaire

    //#region Lottery

    internal fun makeLotteryEntries(lotteryId: String, completion: (Result<NeoDayViewController>) -> Unit) {
        // Has no isInitialized check; internal callers must ensure lotteryViewModel has been
        // assigned.
        val vc = LotteryEntriesViewController(
            lotteryId = lotteryId,
            viewModel = lotteryViewModel,
            siteStyle = getSiteStyle(),
            sdkDataLoadingListener = getDataLoadingListener(),
            deepLinkHandler = deepLinkHandlerLotteryEntries(this)
        )

        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#endregion Lottery
}
