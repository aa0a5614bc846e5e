package com.evvorix.neodaysdk

import androidx.compose.runtime.mutableStateOf
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.classes.SDKNotInitializedException
import com.evvorix.neodaysdk.components.gamification.CampaignRewardHistoryOverviewViewController
import com.evvorix.neodaysdk.components.gamification.GamificationDetailsViewController
import com.evvorix.neodaysdk.components.gamification.GamificationResultViewController
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.usecases.GetStackDetailItemUseCase
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.features.campaigns.CampaignDetailViewController
import com.evvorix.neodaysdk.features.campaigns.CampaignInfoViewController
import com.evvorix.neodaysdk.features.campaigns.CampaignOverviewViewController
import com.evvorix.neodaysdk.features.campaigns.composer.StackDetailScreenComposer
import com.evvorix.neodaysdk.features.campaigns.composer.StackOverviewScreenComposer
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter

/**
 * Most dependencies are lateinit and are assigned by the initialize methods. Every make* entry
 * point except the private makeGamificationDetails first checks isInitialized and reports a
 * failure through completion rather than touching unassigned fields.
 */
class NeoDaySDK(val config: NeoDaySDKConfig) {

    private lateinit var codeSubmissionViewModel: CodeSubmissionViewModel
    private lateinit var gamificationViewModel: GamificationViewModel
    private lateinit var getStackDetailItemUseCase: GetStackDetailItemUseCase
    private lateinit var gsrViewModel: GsrViewModel
    /**
     * This flag gates all public and internal make* calls. While it is false, no lateinit field
     * below may be read.
     */
    private var isInitialized = false
    private lateinit var questionnaireReservationChecker: QuestionnaireReservationChecker
    /**
     * siteStyle is readable from outside but assigned only inside this class. Reading it before
     * initialization throws.
     */
    lateinit var siteStyle: SiteStyle
        private set
    private lateinit var stackDetailScreenComposer: StackDetailScreenComposer
    private lateinit var stackOverviewScreenComposer: StackOverviewScreenComposer
    private lateinit var stackTransactionViewModel: StackTransactionViewModel

    companion object {
        val TAG: String = NeoDaySDK::class.java.simpleName

        val version: String
            get() = "1.7.17"
    }

    /**
     * Creates the overview screen of campaigns.
     *
     * @param filter The type of campaigns you want to display in the view.
     */
    fun makeCampaignsOverview(
        filter: CampaignTypeFilter,
        completion: (Result<NeoDayViewController>) -> Unit,
    ) {
        // The call fails without loading anything. Unlike the other entry points, it reports a
        // plain Exception instead of SDKNotInitializedException.
        if (!isInitialized) {
            completion(Result.failure(Exception("Must call one of the initialize methods first.")))
            return
        }

        loadCampaigns {
            // Completion is called regardless of loadCampaigns result so it can continue

            // Campaign overview BVC is created with values from this SDK instance
            val overviewViewController = CampaignOverviewViewController(
                siteStyle = siteStyle,
                stackOverviewScreenComposer = stackOverviewScreenComposer,
                campaignConfig = config.campaignConfig,
                initialFilter = filter,
                dataLoadingListener = dataLoadingListener,
                goToDeeplink = ::goToDeeplink
            )

            // Post creation cross object variable creation
            setupViewControllerVariables(overviewViewController)

            // completion runs inside the loadCampaigns callback, so it is never called before that
            // callback fires.
            completion(Result.success(overviewViewController))
        }
    }

    /**
     * Creates a single campaign detail screen.
     *
     * @param campaignId The unique id of the campaign that must be displayed.
     * @param campaignInstanceId The unique id of the campaign instance that must be displayed.
     */
    fun makeCampaignDetail(
        campaignId: String,
        campaignInstanceId: String? = null,
        completion: (Result<NeoDayViewController>) -> Unit,
    ) {
        if (!isInitialized) {
            completion(Result.failure(SDKNotInitializedException()))
            return
        }
        // The busy indicator is raised before the asynchronous fetch starts. dataLoadingListener
        // may be null, in which case nothing is shown.
        dataLoadingListener?.isBusyLoading(true)
        getStackDetailItemUseCase.execute(campaignId, campaignInstanceId) { result ->
            dataLoadingListener?.isBusyLoading(false)
            // getOrThrow turns a failed lookup into an exception, so the catch reports both a
            // failed fetch and any exception thrown while building the controller through
            // completion.
            try {
                val stackDetailItem = result.getOrThrow()
                val campaignVisualization =
                    stackDetailItem.campaignVisualizationData()
                // Gamification items without a visualization template get the gamification details
                // screen instead of the generic detail screen. A gamification item with a
                // template, and every other type, falls through to CampaignDetailViewController.
                if (stackDetailItem.type == StackType.GAMIFICATION && campaignVisualization?.template == null) {
                    makeGamificationDetails(
                        gamificationId = stackDetailItem.stackId,
                        completion = completion
                    )
                } else {
                    val detailViewController = CampaignDetailViewController(
                        stackDetailItem = mutableStateOf(stackDetailItem),
                        siteStyle = siteStyle,
                        campaignConfig = config.campaignConfig,
                        fileProviderAuthority = config.fileProviderAuthority,
                        dataLoadingListener = dataLoadingListener,
                        serverDateTimeState = serverDateTime,
                        viewModel = stackDetailScreenComposer as IStackDetailScreenViewModel,
                        codeSubmissionViewModel = codeSubmissionViewModel,
                        stackTransactionViewModel = stackTransactionViewModel,
                        composableTopView = {
                            if (config.campaignConfig.showInstantWinnerPopupIfAvailable) {
                                CampaignInstantWinnerLayerComposable(
                                    stackDetailItem, defaultImageCache, {}
                                )
                            }
                        },
                        composableBottomView = { item, _ ->
                            if (config.campaignConfig.showStackCodeInputField
                                && ::codeSubmissionViewModel.isInitialized
                                && item.isSubmittable()
                            ) {
                                SubmissionLayer(codeSubmissionViewModel, {
                                    // The same lateinit guard applies, because the delete callback
                                    // may run after the screen is built.
                                    if (::stackDetailScreenComposer.isInitialized) {
                                        val composer = stackDetailScreenComposer
                                        composer.onTappedDelete(item)
                                    }
                                })
                            }
                        },
                        dismissCampaign = ::dismissCampaign,
                        goToPrivacyPolicy = ::goToDeeplink,
                    )
                    // The controller is wired up before it is handed to completion, so the caller
                    // never receives a partially set-up controller.
                    setupViewControllerVariables(detailViewController)
                    completion(Result.success(detailViewController))
                }
            } catch (exception: Exception) {
                completion(Result.failure(exception))
            }
        }
    }

    /**
     * Creates the info screen of a campaign.
     *
     * @param campaignId The unique id of the campaign that must be displayed.
     * @param campaignInstanceId The unique id of the campaign instance that must be displayed.
     */
    internal fun makeCampaignInfo(
        campaignId: String,
        campaignInstanceId: String? = null,
        completion: (Result<NeoDayViewController>) -> Unit
    ) {
        if (!isInitialized) {
            completion(Result.failure(SDKNotInitializedException()))
            return
        }
        // A non-null campaignInstanceId takes precedence and campaignId is then ignored. Both
        // lookups read gsrViewModel synchronously, so completion runs before this method returns.
        val stackDetailItem = if (campaignInstanceId != null)
            gsrViewModel.getStackDetailItemByStackInstanceId(campaignInstanceId)
        else
            gsrViewModel.getStackDetailItemByStackId(campaignId)
        // A miss is reported as a failure, and the message includes the instance id only when one
        // was given.
        if (stackDetailItem == null) {
            val errorMessage =
                if (campaignInstanceId != null)
                    "Campaign not found with campaignId: $campaignId and campaignInstanceId: $campaignInstanceId"
                else
                    "Campaign not found with campaignId: $campaignId"
            completion(Result.failure(Exception(errorMessage)))
            return
        }
        // This method has no try/catch, so an exception from the cast or the constructor reaches
        // the caller and does not go through completion.
        val detailViewController = CampaignInfoViewController(
            stackDetailItem = mutableStateOf(stackDetailItem),
            viewModel = stackDetailScreenComposer as IStackDetailScreenViewModel,
            siteStyle = siteStyle,
            onTappedDelete = { if (::stackDetailScreenComposer.isInitialized) stackDetailScreenComposer.onTappedDelete(it) },
            dismissCampaign = ::dismissCampaign,
            dataLoadingListener = dataLoadingListener
        )
        setupViewControllerVariables(detailViewController)
        completion(Result.success(detailViewController))
    }

    /**
     * Creates the gamification detail screen.
     *
     * @param gamificationId The unique id of the gamification that must be displayed.
     */
    private fun makeGamificationDetails(
        gamificationId: String,
        completion: (Result<NeoDayViewController>) -> Unit
    ) {

        val gamificationDetailsVc = GamificationDetailsViewController(
            clientWebUrl = config.gatewayConfig.clientWebURL.toString(),
            dataLoadingListener = dataLoadingListener,
            goToGamificationResultView = ::goToDeeplink,
            gamificationId = gamificationId,
            gamificationViewModel = gamificationViewModel
        )
        setupViewControllerVariables(gamificationDetailsVc)
        completion(Result.success(gamificationDetailsVc))
    }

    /**
     * Creates the gamification result screen.
     *
     * @param campaignInstanceId The unique instance id of the campaign the result belongs to.
     * @param gamificationResultId The unique id of the gamification result that must be displayed.
     */
    internal fun makeGamificationResult(
        campaignInstanceId: String?,
        gamificationResultId: String,
        completion: (Result<NeoDayViewController>) -> Unit
    ) {
        if (!isInitialized) {
            completion(Result.failure(SDKNotInitializedException()))
            return
        }
        val gamificationResultVc = GamificationResultViewController(
            clientWebUrl = config.gatewayConfig.clientWebURL.toString(),
            dataLoadingListener = dataLoadingListener,
            goToDeeplink = ::goToDeeplink,
            instanceId = campaignInstanceId,
            gamificationId = gamificationResultId,
        )
        setupViewControllerVariables(gamificationResultVc)
        completion(Result.success(gamificationResultVc))
    }

    /**
     * Creates the reward history screen of a campaign.
     *
     * @param campaignId The unique id of the campaign that must be displayed.
     */
    internal fun makeCampaignRewardHistoryOverview(
        campaignId: String,
        completion: (Result<NeoDayViewController>) -> Unit,
    ) {
        if (!isInitialized) {
            completion(Result.failure(SDKNotInitializedException()))
            return
        }
        val rewardHistoryViewController = CampaignRewardHistoryOverviewViewController(
            campaignId = campaignId,
            viewModel = gamificationViewModel,
            questionnaireReservationChecker = questionnaireReservationChecker,
            preferredDateFormat = config.preferredDateFormat,
            errorDrawable = config.campaignConfig.errorImage,
            siteStyle = siteStyle,
            dataLoadingListener = dataLoadingListener,
            goToDeeplink = ::goToDeeplink,
            dismissCampaign = ::dismissCampaign,
        )
        setupViewControllerVariables(rewardHistoryViewController)
        completion(Result.success(rewardHistoryViewController))
    }

}
