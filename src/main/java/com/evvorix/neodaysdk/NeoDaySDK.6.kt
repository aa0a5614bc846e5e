package com.evvorix.neodaysdk

import android.content.Context
import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.classes.SDKNotInitializedException
import com.evvorix.neodaysdk.components.customercard.vc.CustomerCardOverviewViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepository
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepositoryImpl
import com.evvorix.neodaysdk.components.networking.di.NetworkingModule
import com.evvorix.neodaysdk.components.question.data.respository.QuestionnaireRepositoryImpl
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository
import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepository
import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepositoryImpl
import com.evvorix.neodaysdk.components.stack.networking.CodeSubmissionRepositoryImpl
import com.evvorix.neodaysdk.components.stack.purchasing.repository.PurchasingRepository
import com.evvorix.neodaysdk.components.stack.purchasing.repository.PurchasingRepositoryImpl
import com.evvorix.neodaysdk.components.stack.repository.CodeSubmissionRepository
import com.evvorix.neodaysdk.components.stack.repository.StackRepository
import com.evvorix.neodaysdk.components.stack.repository.StackRepositoryImpl
import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepository
import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepositoryImpl
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.components.stdlib2.AppBrowser
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.campaigns.CampaignTransactionsViewController
import com.evvorix.neodaysdk.features.deeplink.uprFlowView
import com.evvorix.neodaysdk.features.scanner.ScannerScreen
import com.evvorix.neodaysdk.features.upr.UPRAuthenticationListener
import com.evvorix.neodaysdk.features.upr.UPRFlowViewController

/**
 * The constructor is internal, so only code in this module can create an instance.
 */
class NeoDaySDK internal constructor(
    val context: Context,
    private val config: NeoDaySDKConfig
) {

    companion object {

        val TAG: String = NeoDaySDK::class.java.simpleName

        /**
         * Retrieves the version of the SDK.
         * @return The version of the SDK.
         */
        fun getVersion(): String {
            return "1.7.17"
        }
    }

    /**
     * It starts false, so every make function except makeScannerScreen fails with
     * SDKNotInitializedException until it becomes true.
     */
    private var isInitialized: Boolean = false

    var uprAuthenticationListener: UPRAuthenticationListener? = null
    private lateinit var uprViewModel: UPRViewModel
    private lateinit var gsrViewModel: GsrViewModel
    private lateinit var stackTransactionViewModel: StackTransactionViewModel

    /**
     * This has no isInitialized check. siteStyle is read each time the returned composable runs,
     * not when it is made.
     */
    fun makeScannerScreen(
        onClickClose: () -> Unit,
        onResult: (String) -> Unit
    ): @Composable () -> Unit = {
        ScannerScreen(siteStyle, onClickClose, onResult)
    }

    fun makeUPRFlow(uprId: String, completion: (Result<NeoDayViewController>) -> Unit) {
        // Until initialization the completion gets a failure synchronously and nothing is built.
        // This guard also keeps the lateinit view models from being read unassigned.
        if (!isInitialized) return completion(Result.failure(SDKNotInitializedException()))

        fun onClickClose(viewController: NeoDayViewController) {
        }

        val vc = UPRFlowViewController(
            uprId,
            uprViewModel,
            siteStyle,
            uprAuthenticationListener = object : UPRAuthenticationListener {
                override fun onAuthenticated(authenticationToken: AuthenticationToken) {
                    // Forward to the host app's listener, then authenticate the SDK itself
                    uprAuthenticationListener?.onAuthenticated(authenticationToken)

                    // The completion passed to authenticateUser is empty, so the outcome of the
                    // SDK's own authentication is not reported back here.
                    authenticateUser(authenticationToken) { }
                }
            },
            dataLoadingListener = this.dataLoadingListener,
            onClickClose = ::onClickClose
        )

        // The controller is configured before completion hands it to the caller.
        setupViewControllerVariables(vc)

        completion(Result.success(vc))
    }

    fun makeCampaignTransactionsHistory(
        campaignId: String,
        blockId: String,
        completion: (Result<NeoDayViewController>) -> Unit
    ) {
        if (!isInitialized) return completion(Result.failure(SDKNotInitializedException()))

        fun onClickClose(viewController: NeoDayViewController) {
        }
        val vc = CampaignTransactionsViewController(
            stackTransactionViewModel = stackTransactionViewModel,
            siteStyle = siteStyle,
            campaignId = campaignId,
            blockId = blockId,
            config = config.campaignConfig.transactionsConfig,
            preferredDateFormat = config.preferredDateFormat,
            dataLoadingListener = dataLoadingListener,
            onClickClose = ::onClickClose,
        )

        setupViewControllerVariables(vc)


        completion(Result.success(vc))
    }

    fun makeLoyaltyCardOverview(completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) return completion(Result.failure(SDKNotInitializedException()))

        // Close events from this controller go through handleDeepLink rather than a no-op handler.
        val vc = CustomerCardOverviewViewController(
            clickUrlBase = config.gatewayConfig.clientWebURL.toString(),
            dataLoadingListener = dataLoadingListener,
            onClickClose = ::handleDeepLink,
        )

        setupViewControllerVariables(vc)

        completion(Result.success(vc))
    }

    private lateinit var gamificationRepository: GamificationRepository
    private lateinit var codeSubmissionRepositoryRepository: CodeSubmissionRepository
    private lateinit var siteStyleRepository: SiteStyleRepository
    private lateinit var stackTransactionRepository: StackTransactionRepository
    private lateinit var stackRepository: StackRepository
    private lateinit var purchasingRepository: PurchasingRepository
    private lateinit var questionnaireRepository: QuestionnaireRepository

    internal fun launchAppBrowser(url: String) {
        AppBrowser.launchAppBrowser(
            url = url,
            context = this.context
        )
    }


    /**
     * A UPR is shown through the same deep-link path, with the id carried under the key "uprId".
     */
    fun handleShowUPR(uprId: String) {
        val deepLink = DeepLink(
            DeepLinkIdentifier.uprFlowView,
            mapOf("uprId" to uprId),
        )

        handleDeepLink(deepLink)
    }

    /**
     * Sets up the localization, the site style and the components of the SDK.
     * @return The result of the setup.
     */
    private suspend fun setupComponents(): Result<Boolean> {
        // Localization runs first. If it fails, the function returns that failure. If site style
        // then fails, the non-local return exits setupComponents with that failure, so
        // loadComponents runs only after both succeed. Otherwise the result is always
        // success(true).
        return setupNDLocalization()
            .onFailure { return Result.failure(it) }
            .also { setupSiteStyle().onFailure { return Result.failure(it) } }
            .also {
                loadComponents()
            }.let { Result.success(true) }
    }

    /**
     * Sets up pub/sub and loads the campaigns if their overview was requested.
     */
    suspend fun loadComponents() {
        setupPubSub()
        // Campaigns load only if their overview was already requested. gsrViewModel is lateinit
        // and must be assigned before this runs, or the read throws
        // UninitializedPropertyAccessException.
        if (gsrViewModel.campaignsOverviewWasRequested.value) loadCampaigns()
    }

    /**
     * Set up different repositories for SDK data access.
     */
    private fun setupRepositories() {
        // Every repository property is lateinit, so this must run before any of them is used. Each
        // repository gets the result of its own getEndpointProvider() call.
        codeSubmissionRepositoryRepository =
            CodeSubmissionRepositoryImpl.make(NetworkingModule.getEndpointProvider())
        gamificationRepository =
            GamificationRepositoryImpl.make(NetworkingModule.getEndpointProvider())
        siteStyleRepository = SiteStyleRepositoryImpl.make(NetworkingModule.getEndpointProvider())
        stackTransactionRepository =
            StackTransactionRepositoryImpl.make(NetworkingModule.getEndpointProvider())
        stackRepository = StackRepositoryImpl.make(NetworkingModule.getEndpointProvider())
        purchasingRepository = PurchasingRepositoryImpl.make(NetworkingModule.getEndpointProvider())
        questionnaireRepository =
            QuestionnaireRepositoryImpl.make(NetworkingModule.getEndpointProvider())
    }

}
