/*
 * Builds the SDK's networking, repositories, use cases and view models, and hands out screens as
 * NeoDayViewController instances. Construction runs a fixed chain. setupNetworking installs the
 * shared endpoint provider, then authentication, repositories, use cases and view models are built
 * from it, and the shared factory registries are cleared and refilled. An authenticate method must
 * finish next: it stores or deletes the token, fetches translations and the site style, sets up
 * pub/sub, and only then sets isInitialized. Screens built afterwards share login, survey and
 * handler state through setupViewControllerVariables, and their deep links come back through
 * handleDeepLink to the host listener.
 */
package com.evvorix.neodaysdk

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.classes.PubSubClient
import com.evvorix.neodaysdk.classes.RefreshTokenBaseListener
import com.evvorix.neodaysdk.classes.SDKNotInitializedException
import com.evvorix.neodaysdk.classes.UnknownException
import com.evvorix.neodaysdk.classes.tokensDataStore
import com.evvorix.neodaysdk.components.actionreport.GamificationActionReporter
import com.evvorix.neodaysdk.components.actionreport.NeoDayActionReporter
import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModel
import com.evvorix.neodaysdk.components.authcore.networking.AuthCoreModule
import com.evvorix.neodaysdk.components.coupon.CouponDetailViewController
import com.evvorix.neodaysdk.components.coupon.CouponModule
import com.evvorix.neodaysdk.components.coupon.CouponOverviewViewController
import com.evvorix.neodaysdk.components.coupon.analytics.CouponDetailScreenAnalyticsTracker
import com.evvorix.neodaysdk.components.coupon.analytics.CouponsOverviewScreenAnalyticsTracker
import com.evvorix.neodaysdk.components.coupon.composer.CouponDetailScreenComposer
import com.evvorix.neodaysdk.components.coupon.composer.CouponsOverviewScreenComposer
import com.evvorix.neodaysdk.components.coupon.model.imageUrls
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModel
import com.evvorix.neodaysdk.components.customercard.vc.CustomerCardOverviewViewController
import com.evvorix.neodaysdk.components.customercard.viewmodel.CustomerCardViewModel
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.deeplink.model.externalLink
import com.evvorix.neodaysdk.components.feedback.FeedbackViewController
import com.evvorix.neodaysdk.components.feedback.ShowFeedbackInternalHandler
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.feedback.viewmodel.FeedbackViewModel
import com.evvorix.neodaysdk.components.feedback.viewmodel.FeedbackViewModelFactory
import com.evvorix.neodaysdk.components.gamification.CampaignRewardHistoryOverviewViewController
import com.evvorix.neodaysdk.components.gamification.GamificationDetailsViewController
import com.evvorix.neodaysdk.components.gamification.GamificationResultViewController
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepository
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepositoryImpl
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.mglottery.LotteryEntriesViewController
import com.evvorix.neodaysdk.components.mglottery.LotteryModule
import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.factory.LotteryTicketsBlockTileFactory
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.ndlocalization.NDTranslationEndpoint
import com.evvorix.neodaysdk.components.networking.di.NetworkingModule
import com.evvorix.neodaysdk.networking.interceptors.SiteTokenInterceptor
import com.evvorix.neodaysdk.components.networking.provider.retrofit.RetrofitEndpointProviderFactory
import com.evvorix.neodaysdk.components.question.QuestionnaireViewController
import com.evvorix.neodaysdk.components.question.component.ShowSurveyInternalHandler
import com.evvorix.neodaysdk.components.question.data.respository.QuestionnaireRepositoryImpl
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.question.viewmodel.QuestionnaireViewModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepository
import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepositoryImpl
import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetFontFilesUseCase
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetFontFilesUseCaseImpl
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetSiteStyleUseCase
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetSiteStyleUseCaseImpl
import com.evvorix.neodaysdk.components.stack.imagerecognition.networking.ImageRecognitionInputRepositoryImpl
import com.evvorix.neodaysdk.components.stack.imagerecognition.ui.ImageRecognitionInputListener
import com.evvorix.neodaysdk.components.stack.imagerecognition.ui.ImageRecognitionInputMethodFactory
import com.evvorix.neodaysdk.components.stack.imagerecognition.viewmodel.ImageRecognitionInputViewModel
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ButtonInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.CodeInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ConsumedByInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.MultipleInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ParticipationLimitInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.QRUPPCInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.QuestionnaireInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ReceiptInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.UPPCInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry.InputMethodFactoryRegistry
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.networking.CodeSubmissionRepositoryImpl
import com.evvorix.neodaysdk.components.stack.purchasing.repository.PurchasingRepository
import com.evvorix.neodaysdk.components.stack.purchasing.repository.PurchasingRepositoryImpl
import com.evvorix.neodaysdk.components.stack.repository.CodeSubmissionRepository
import com.evvorix.neodaysdk.components.stack.repository.StackRepository
import com.evvorix.neodaysdk.components.stack.repository.StackRepositoryImpl
import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepository
import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepositoryImpl
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.CampaignActionButtonRegistry
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.factories.InfoActionButtonFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.factories.RewardHistoryActionButtonFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.CampaignDetailsTileFactoryRegistry
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.BlocksTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.CTATileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.CampaignVisualizationTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.DescriptionTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.DividerTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.HeaderTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.LoginToParticipateTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.NeedToLoginTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.PeriodTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.SpacerTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.SubtitleTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.TermsTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.TitleTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.pagination.factories.DotsPaginationFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.pagination.registry.CampaignPaginationFactoryRegistry
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.CampaignActionType
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.NeoDayLayoutAPlan
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.registry.CampaignTypeAppLayoutRegistry
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.factories.ChallengeVisualizationFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.factories.ScratchCardVisualizationFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.factories.WheelOfFortuneVisualizationFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.registry.CampaignVisualizationFactoryRegistry
import com.evvorix.neodaysdk.components.stack.usecases.CampaignCounterNumberUseCase
import com.evvorix.neodaysdk.components.stack.usecases.CampaignCounterNumberUseCaseImpl
import com.evvorix.neodaysdk.components.stack.usecases.ConsumedByUseCase
import com.evvorix.neodaysdk.components.stack.usecases.ConsumedByUseCaseImpl
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCase
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCaseImpl
import com.evvorix.neodaysdk.components.stack.usecases.GetStackDetailItemUseCase
import com.evvorix.neodaysdk.components.stack.usecases.GetStackDetailItemUseCaseImpl
import com.evvorix.neodaysdk.components.stack.usecases.GetTransactionHistoryUseCase
import com.evvorix.neodaysdk.components.stack.usecases.GetTransactionHistoryUseCaseImpl
import com.evvorix.neodaysdk.components.stack.usecases.OnParticipationSuccessUseCase
import com.evvorix.neodaysdk.components.stack.usecases.OnParticipationSuccessUseCaseImpl
import com.evvorix.neodaysdk.components.stack.usecases.ParticipateUseCase
import com.evvorix.neodaysdk.components.stack.usecases.ParticipateUseCaseImpl
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.components.stdlib2.AppBrowser
import com.evvorix.neodaysdk.components.upr.ui.fields.factory.UPRFieldViewFactoryRegistry
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidatorRegistry
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModelModule
import com.evvorix.neodaysdk.components.useravatar.UserAvatarFetcher
import com.evvorix.neodaysdk.components.userperson.UserPersonViewModel
import com.evvorix.neodaysdk.components.userperson.networking.UserPersonModule
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint
import com.evvorix.neodaysdk.features.authentication.INDAuthentication
import com.evvorix.neodaysdk.features.authentication.NDAuthentication
import com.evvorix.neodaysdk.features.campaigns.CampaignDetailViewController
import com.evvorix.neodaysdk.features.campaigns.CampaignInfoViewController
import com.evvorix.neodaysdk.features.campaigns.CampaignOverviewViewController
import com.evvorix.neodaysdk.features.campaigns.CampaignTransactionsViewController
import com.evvorix.neodaysdk.features.campaigns.composer.StackDetailScreenComposer
import com.evvorix.neodaysdk.features.campaigns.composer.StackOverviewScreenComposer
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter
import com.evvorix.neodaysdk.features.campaigns.trackers.StackDetailScreenAnalyticsTracker
import com.evvorix.neodaysdk.features.campaigns.trackers.StackOverviewScreenAnalyticsTracker
import com.evvorix.neodaysdk.features.debug.NeoDaySDKDebugListener
import com.evvorix.neodaysdk.features.debug.NeoDaySDKDebugListenerProvider
import com.evvorix.neodaysdk.features.deeplink.campaignDetailView
import com.evvorix.neodaysdk.features.deeplink.campaignGamificationView
import com.evvorix.neodaysdk.features.deeplink.campaignInfoView
import com.evvorix.neodaysdk.features.deeplink.campaignOverviewView
import com.evvorix.neodaysdk.features.deeplink.campaignRewardHistoryOverviewView
import com.evvorix.neodaysdk.features.deeplink.campaignTransactionHistoryView
import com.evvorix.neodaysdk.features.deeplink.couponDetailView
import com.evvorix.neodaysdk.features.deeplink.couponOverviewView
import com.evvorix.neodaysdk.features.deeplink.customerCardOverviewView
import com.evvorix.neodaysdk.features.deeplink.lotteryEntriesOverviewView
import com.evvorix.neodaysdk.features.deeplink.rewardShopOrdersView
import com.evvorix.neodaysdk.features.deeplink.rewardShopProductOverviewView
import com.evvorix.neodaysdk.features.deeplink.uprFlowView
import com.evvorix.neodaysdk.features.imagecache.ImageCache
import com.evvorix.neodaysdk.features.measurements.AnalyticsTracking
import com.evvorix.neodaysdk.features.measurements.AnalyticsTrackingRegistry
import com.evvorix.neodaysdk.features.measurements.IAnalyticsComposer
import com.evvorix.neodaysdk.features.measurements.NDAnalyticsTracker
import com.evvorix.neodaysdk.features.measurements.NeoDayAnalyticsTrackingListener
import com.evvorix.neodaysdk.features.scanner.ScannerScreen
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.features.servertime.ServerTimeViewModel
import com.evvorix.neodaysdk.features.servertime.ServerTimeViewModelModule
import com.evvorix.neodaysdk.features.shop.RewardShopOrderHistoryViewController
import com.evvorix.neodaysdk.features.shop.RewardShopViewController
import com.evvorix.neodaysdk.features.shop.RewardShopViewModel
import com.evvorix.neodaysdk.features.upr.UPRAuthenticationListener
import com.evvorix.neodaysdk.features.upr.UPRFlowViewController
import com.evvorix.neodaysdk.interfaces.FeedbackListener
import com.evvorix.neodaysdk.interfaces.NDNetworkErrorListener
import com.evvorix.neodaysdk.interfaces.NeedToAuthenticateListener
import com.evvorix.neodaysdk.interfaces.NeoDayDeepLinkListener
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.interfaces.SurveyListener
import com.evvorix.neodaysdk.networking.authenticator.TokenRefreshAuthenticator
import com.evvorix.neodaysdk.networking.interceptors.ActionReportInterceptor
import com.evvorix.neodaysdk.networking.interceptors.ClientTokenInterceptor
import com.evvorix.neodaysdk.networking.interceptors.LocaleInterceptor
import com.evvorix.neodaysdk.networking.interceptors.NeoDaySDKVersionInterceptor
import com.evvorix.neodaysdk.networking.interceptors.NoConnectionInterceptor
import com.evvorix.neodaysdk.networking.interceptors.UserTokenInterceptor
import com.evvorix.neodaysdk.util.DateTimeFormatUtil
import com.evvorix.neodaysdk.util.ParticipationMethod
import com.evvorix.neodaysdk.util.exceptionOr
import com.evvorix.neodaysdk.util.fontFilesDir
import com.evvorix.neodaysdk.util.launchAppBrowser
import com.evvorix.neodaysdk.util.makeCampaignDetail
import com.evvorix.neodaysdk.util.makeCampaignInfo
import com.evvorix.neodaysdk.util.makeCampaignRewardHistoryOverview
import com.evvorix.neodaysdk.util.makeCampaignTransactionsHistory
import com.evvorix.neodaysdk.util.makeCouponDetail
import com.evvorix.neodaysdk.util.makeGamificationResult
import com.evvorix.neodaysdk.util.makeLotteryEntries
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.RequestBody

/**
 * Entry point class for interacting with the NeoDay SDK.
 *
 * Use this class to initialize the SDK via [initialize].
 *
 * The config is read while tile and action-button factories are built, so its campaign config and
 * date format are fixed into them at registration.
 *
 * Most dependencies are lateinit and are assigned by the initialize methods. Every campaign make*
 * entry point except the private makeGamificationDetails first checks isInitialized and reports a
 * failure through completion rather than touching unassigned fields.
 */
class NeoDaySDK(
	val config: NeoDaySDKConfig, context: Context,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
	/**
	 * Work launched from this scope runs on the injected dispatcher, which defaults to
	 * Dispatchers.IO. Tests can pass their own dispatcher.
	 *
	 * This single scope is shared by the consume-detected and button input factories, so their work
	 * runs off the main thread.
	 */
	private val coroutineScope = CoroutineScope(dispatcher)
	/**
	 * The DataStore that holds the tokens. setupNetworking wraps its data flow twice, once in
	 * AccessTokenFlow for the user token interceptor and once in ClientTokenFlow for the client
	 * token interceptor, so both interceptors read from this one store.
	 */
	private val tokensDataStore: DataStore<Preferences> = context.tokensDataStore
	private var networkErrorListener: NDNetworkErrorListener? = null
	/**
	 * Receives every deep link raised by SDK screens, input methods, tiles and use cases, together
	 * with a factory that can build the matching screen. handleDeepLink calls it with a safe call.
	 * While it is null, each deep link is dropped without effect, including the one built by
	 * handleShowUPR.
	 */
	var neoDayDeepLinkListener: NeoDayDeepLinkListener? = null
	/**
	 * Told about each token refresh outcome by the completion given to TokenRefreshAuthenticator
	 * in setupNetworking. It gets onTokenRefreshed on success and onTokenRefreshFailed on failure,
	 * and in both cases this happens before the login state update is launched.
	 */
	internal var refreshTokenBaseListener: RefreshTokenBaseListener? = null

	/**
	 * Context of the application.
	 */
	internal val context = context

	/**
	 * Log tag and version of the SDK.
	 */
	companion object {
		/**
		 * Simple class name used as a log tag, which for this class is NeoDaySDK.
		 */
		val TAG: String = NeoDaySDK::class.java.simpleName
		/**
		 * A fixed string reported as the SDK version. It does not come from build metadata.
		 * This is a getter over a constant, so it returns the same string on every read and needs
		 * no instance. This is the value sent with every request by NeoDaySDKVersionInterceptor.
		 */
		val version: String
			get() = "1.7.17"
	}

	/**
	 * Initialization status of the SDK. Default is `false`.
	 *
	 * Becomes `true` after the components were set up by one of the authentication methods.
	 * This flag gates all public and internal make* calls. While it is false, no lateinit field
	 * below may be read.
	 */
	var isInitialized: Boolean = false
		/**
		 * Only the coroutines in the two authenticateUser overloads and in authenticate assign it,
		 * and they assign only true, after setupComponents succeeded. Nothing in this class sets
		 * it back to false, so removeToken or a later failed authentication attempt leaves it
		 * true.
		 */
		private set

	/**
	 * Login status of the user. Becomes `true` after a successful login.
	 * Compose state, so UI that reads the login flag recomposes when it changes. The same state is
	 * shared by reference with every controller.
	 */
	internal var isLoggedIn = mutableStateOf<Boolean>(false)

	/**
	 * Listener for collecting feedback from the user.
	 * If an event occurs in which feedback is requested, the listener is called.
	 * If no listener is registered, the user is presented with an appropriate UI.
	 */
	var feedbackListener: FeedbackListener? = null

	/**
	 * Listener for collecting survey results from the user.
	 * If an event occurs in which a survey is to be shown, the listener is called.
	 * If no listener is registered, the user is presented with an appropriate UI.
	 */
	var surveyListener: SurveyListener? = null

	/**
	 * Assigned in setupSiteStyle, so it can be read only after setupComponents has passed the site
	 * style step. The make* methods are guarded by isInitialized, which comes later. The
	 * composable returned by makeScannerScreen also reads it and has no such guard, so that
	 * composable must only run once setup has completed.
	 */
	lateinit var siteStyle: SiteStyle
		private set

	/**
	 * Host listener for logins completed inside a UPR flow. The listener object built in
	 * makeUPRFlow reads this property when the flow reports success, not when the screen is built.
	 * A listener assigned after the screen was opened therefore still receives the token.
	 */
	var uprAuthenticationListener: UPRAuthenticationListener? = null
	/**
	 * Created in setupNetworking before authentication exists, and init sets its authentication
	 * afterwards. setAuthentication replaces only this class's authentication field. The
	 * authenticator keeps the instance it was given during construction.
	 */
	private lateinit var tokenRefreshAuthenticator: TokenRefreshAuthenticator
	private lateinit var clientTokenInterceptor: ClientTokenInterceptor
	private lateinit var userTokenInterceptor: UserTokenInterceptor
	/**
	 * Created on the first setupPubSub call and reused afterwards. Every later call unsubscribes
	 * it before it checks for a token and subscribes again.
	 */
	private lateinit var pubSubClient: PubSubClient

	/**
	 * Called from the token refresh completion when a refresh fails. It is called right after
	 * refreshTokenBaseListener.onTokenRefreshFailed and before the logged-out state update is
	 * launched.
	 */
	var needToAuthenticateListener: NeedToAuthenticateListener? = null

	// SiteStyle related
	private lateinit var siteStyleRepository: SiteStyleRepository
	/**
	 * Built in setupUseCases around siteStyleRepository. setGetSiteStyleUseCase can swap it, and
	 * setupSiteStyle uses whichever instance is current at the moment it runs.
	 */
	private lateinit var getSiteStyleUseCase: GetSiteStyleUseCase
	/**
	 * Also replaceable, through setGetFontFilesUseCase. setupSiteStyle runs it with the freshly
	 * stored style and context.fontFilesDir, and a failure there fails the whole setup.
	 */
	private lateinit var getFontFilesUseCase: GetFontFilesUseCase

	// ViewModels - User exposed
	@SuppressLint("StaticFieldLeak")
	lateinit var gsrViewModel: GsrViewModel
		/**
		 * Created in setupViewModels with the isLoggedIn state holder. loadCampaigns fills it
		 * through getCampaigns, and makeCampaignInfo then reads detail items from it
		 * synchronously. getStackDetailItemUseCase reaches it only through a provider lambda.
		 */
		private set
	internal lateinit var uprViewModel: UPRViewModel
		private set
	lateinit var serverTimeViewModel: ServerTimeViewModel
		/**
		 * Its first fetch starts in setupViewModels while the SDK is being constructed.
		 * getServerDateTime starts another fetch only while the held value is still null.
		 */
		private set

	// Image Recognition ViewModel
	@SuppressLint("StaticFieldLeak")
	lateinit var imageRecognitionInputViewModel: ImageRecognitionInputViewModel
		private set

	// CodeSubmission
	@SuppressLint("StaticFieldLeak")
	internal lateinit var codeSubmissionViewModel: CodeSubmissionViewModel
		/**
		 * Passed to every campaign detail screen. It holds its own CodeSubmissionRepositoryImpl,
		 * made in setupViewModels, which is a separate instance from the repository that
		 * participateUseCase submits through.
		 */
		private set
	/**
	 * The repository that participateUseCase submits through, assigned in setupRepositories.
	 * setupUseCases reads it, so the repositories must be built before the use cases.
	 */
	private lateinit var codeSubmissionRepositoryRepository: CodeSubmissionRepository

	//Questionnaire related
	lateinit var questionnaireViewModel: QuestionnaireViewModel
	private lateinit var questionnaireRepository: QuestionnaireRepository
	/**
	 * Shared by reference with every view controller through setupViewControllerVariables. When no
	 * surveyListener is registered, handleSurveyEvent sets it to true and puts the questionnaire
	 * id into showSurveyInternalHandler, so every screen sees both.
	 */
	private val surveyDisplaying: MutableState<Boolean> = mutableStateOf(false)
	/**
	 * Built in setupUseCases from the questionnaire repository. It is handed only to the reward
	 * history screen.
	 */
	private lateinit var questionnaireReservationChecker: QuestionnaireReservationChecker

	// Feedback ViewModel
	@SuppressLint("StaticFieldLeak")
	internal lateinit var feedbackViewModel: FeedbackViewModel
		private set

	//Authentication related
	@SuppressLint("StaticFieldLeak")
	private var authCoreViewModel: AuthCoreViewModel
	/**
	 * Holds the authentication instance of the SDK.
	 */
	internal var authentication: INDAuthentication
		/**
		 * Starts as the NDAuthentication that init creates around authCoreViewModel. All token
		 * storage, retrieval and deletion in this class goes through it. Swapping it with
		 * setAuthentication therefore changes where the authenticate methods, removeToken,
		 * retrieveStoredToken and setupPubSub read and write tokens.
		 */
		private set
	/**
	 * Read only by setupNDLocalization, and only while NDLocalization is not yet initialized. Once
	 * that shared localization has been initialized, this endpoint is no longer passed anywhere by
	 * this class.
	 */
	private var localizationEndpoint: NDTranslationEndpoint

	//LoT related
	private lateinit var gamificationRepository: GamificationRepository
	// Gamification
	@SuppressLint("StaticFieldLeak")
	lateinit var gamificationViewModel: GamificationViewModel
		/**
		 * Shared by the gamification details screen, the reward history screen and the
		 * scratch-card visualization factory. The factory receives this instance at registration,
		 * so it keeps the instance assigned during construction.
		 */
		private set

	//Stack related
	private lateinit var stackRepository: StackRepository
	/**
	 * Source for both GetBalanceUseCaseImpl and GetTransactionHistoryUseCaseImpl, which
	 * setupUseCases builds from it.
	 */
	private lateinit var stackTransactionRepository: StackTransactionRepository
	// ViewModels - Internal (Call use cases)
	@SuppressLint("StaticFieldLeak")
	private lateinit var stackTransactionViewModel: StackTransactionViewModel
	/**
	 * Feeds only ConsumedByUseCaseImpl, which in turn backs the consume-detected input method.
	 */
	private lateinit var purchasingRepository: PurchasingRepository
	// Shared State Use Cases
	private lateinit var getTransactionHistoryUseCase: GetTransactionHistoryUseCase
	/**
	 * Shared by stackTransactionViewModel and customerCardViewModel, which both receive this one
	 * instance in setupViewModels.
	 */
	private lateinit var getBalanceUseCase: GetBalanceUseCase
	/**
	 * Handed to the consume-detected input method factory when registerInputMethods runs.
	 */
	private lateinit var consumedByUseCase: ConsumedByUseCase
	/**
	 * Holds the use case for participating.
	 */
	private lateinit var participateUseCase: ParticipateUseCase
	/**
	 * Built from getStackDetailItemUseCase and gamificationRepository, and then handed to
	 * participateUseCase. The two therefore have to be assigned in that order within
	 * setupUseCases.
	 */
	private lateinit var onParticipationSuccessUseCase: OnParticipationSuccessUseCase
	/**
	 * Reaches gsrViewModel only through a provider lambda. That lets it be built in setupUseCases
	 * before setupViewModels assigns gsrViewModel.
	 */
	private lateinit var getStackDetailItemUseCase: GetStackDetailItemUseCase
	/**
	 * Consumed by the campaign visualization tile factory, which receives it during
	 * registerCampaignTileFactories.
	 */
	private lateinit var getCampaignCounterNumberUseCase: CampaignCounterNumberUseCase
	/**
	 * Assigned in setupAnalyticsTrackers, which runs before the visualization factories are
	 * registered. The scratch-card factory takes this instance directly, so that order must hold.
	 * The header buttons, the lottery tickets tile and the info screen call its tap handlers.
	 */
	private lateinit var stackDetailScreenComposer: StackDetailScreenComposer
	/**
	 * Also assigned in setupAnalyticsTrackers, where it wraps gsrViewModel with the overview
	 * screen's analytics tracker. Every campaigns overview screen receives this same instance.
	 */
	private lateinit var stackOverviewScreenComposer: StackOverviewScreenComposer

	// Coupon ViewModel
	@SuppressLint("StaticFieldLeak")
	lateinit var couponViewModel: CouponViewModel
		/**
		 * Its couponSlips list is the only place makeCouponDetail searches for a coupon. A detail
		 * screen can therefore be made only for slips loaded earlier, for example by
		 * makeCouponsOverview.
		 */
		private set
	private lateinit var couponDetailScreenComposer: CouponDetailScreenComposer
	/**
	 * Both coupon composers wrap couponViewModel with their own analytics tracker and are built in
	 * setupAnalyticsTrackers.
	 */
	private lateinit var couponsOverviewScreenComposer: CouponsOverviewScreenComposer

	// User Person ViewModel
	@SuppressLint("StaticFieldLeak")
	internal lateinit var userPersonViewModel: UserPersonViewModel
		/**
		 * Used by makeLoyaltyCard, but only after the avatar fetch has returned.
		 */
		private set
	// User Avatar
	lateinit var userAvatarFetcher: UserAvatarFetcher
		/**
		 * Replaceable through setUserAvatarFetcher. makeLoyaltyCard uses whichever fetcher is
		 * current when it is called.
		 */
		private set

	// Customer Card ViewModel
	@SuppressLint("StaticFieldLeak")
	lateinit var customerCardViewModel: CustomerCardViewModel
		/**
		 * Built with the same getBalanceUseCase instance as stackTransactionViewModel.
		 */
		private set

	// Shared State
	@SuppressLint("StaticFieldLeak")
	internal lateinit var lotteryViewModel: LotteryViewModel
	// Rewards Shop ViewModel
	@SuppressLint("StaticFieldLeak")
	lateinit var rewardShopViewModel: RewardShopViewModel
		/**
		 * Its web view data is cleared whenever the session drops to logged out through
		 * authenticate or removeToken.
		 */
		private set

	/**
	 * Returns the current server date and time as a state-managed `ServerDateTime` object.
	 *
	 * This function obtains the server time by using the `serverTimeViewModel`. If the server
	 * date and time are not already available (`null`), it initiates a fetch operation to
	 * retrieve the current server time. The returned value is a mutable state object that
	 * represents the server's date and time, ensuring that its value can be observed and reacted to.
	 *
	 * @return A `MutableState` object containing the server's date and time as a `ServerDateTime` instance.
	 */
	private fun getServerDateTime(): MutableState<ServerDateTime?> {
		// Starts a fetch only when nothing has arrived yet. For example, if the fetch started in
		// setupViewModels has not returned, each screen built in the meantime asks again. Once a
		// value exists, no further request is made here.
		if (serverTimeViewModel.serverDateTime.value == null) {
			serverTimeViewModel.getServerTime()
		}
		// The state holder itself is returned, not its value. A screen built while the value is
		// still null therefore picks up the server time once the fetch completes.
		return serverTimeViewModel.serverDateTime
	}

	/**
	 * The listener is held in Compose state, so composables that read it recompose when the app
	 * swaps it. The state holder itself, not its current value, is handed to the factories.
	 * Replacing the listener later is then seen by every factory already registered.
	 */
	private val _dataLoadingListener = mutableStateOf<SDKDataLoadingListener?>(null)

	/**
	 * State holder behind the public analyticsTrackerListener. The setter writes into it and also
	 * pushes the value into the registered NDAnalyticsTracker, because that tracker received only
	 * the value present at registration.
	 */
	private var _analyticsTrackerListener: MutableState<NeoDayAnalyticsTrackingListener?> =
		mutableStateOf(null)

	/**
	 * One instance is handed to every screen by setupViewControllerVariables. handleFeedbackEvent
	 * writes into it when no feedbackListener is set, so all screens share the same pending
	 * feedback.
	 */
	private val showFeedbackInternalHandler = ShowFeedbackInternalHandler()
	/**
	 * Built once from the client web URL in the config and shared with every screen in the same
	 * way. handleSurveyEvent writes the questionnaire id into it when no surveyListener is set.
	 */
	private val showSurveyInternalHandler =
		ShowSurveyInternalHandler(config.gatewayConfig.clientWebURL)

	/**
	 * Refilled by setupAnalyticsTrackers with the four screen composers it builds. The list is
	 * cleared first, so a repeated setup does not keep earlier composers.
	 */
	private val analyticsComposers = mutableListOf<IAnalyticsComposer>()

	// Forwards image submissions to the view model, or fails when it has not been set up yet
	private val imageRecognitionInputListener = object : ImageRecognitionInputListener {
		// Called by the image recognition input method. The view model is lateinit, so the check
		// below turns a submission made before setupViewModels ran into a failure result passed to
		// onCompletion instead of an exception.
		override fun submission(
			destination: String,
			processId: String,
			filename: String,
			fileRequestBody: RequestBody,
			onCompletion: (Result<Boolean>) -> Unit
		) {
			if (this@NeoDaySDK::imageRecognitionInputViewModel.isInitialized) {
				imageRecognitionInputViewModel.submission(destination, processId, filename, fileRequestBody, onCompletion)
			} else {
				onCompletion(Result.failure(Exception("imageRecognitionInputViewModel was not initialized!")))
			}
		}
	}

	/**
	 * Order matters throughout this block. Every later step reads the
	 * NetworkingModule.endpointProvider set by setupNetworking, use cases need the repositories,
	 * view models need the use cases, and the registrations need the view models and composers. No
	 * authentication is attempted here, and isInitialized stays false until an authenticate method
	 * finishes.
	 */
	init {
		// One reporter is used twice. setupNetworking puts it into the ActionReportInterceptor,
		// and registerActionReports later adds the gamification reporter to it, so that
		// registration reaches the interceptor that is already installed.
		val reporter = NeoDayActionReporter()
		setupNetworking(reporter)
		// Built against the endpoint provider that setupNetworking has just assigned, and with the
		// same dispatcher as this class.
		authCoreViewModel = AuthCoreModule(NetworkingModule.endpointProvider, dispatcher)
			.authProviderViewModelFactory.create(AuthCoreViewModel::class.java)
		authentication = NDAuthentication.initialize(authCoreViewModel)
		// The authenticator was created in setupNetworking before any authentication existed, so
		// the link can only be set here, afterwards.
		tokenRefreshAuthenticator.authentication = authentication
		// Default translation endpoint. setLocalizationEndpoint can replace it before the first
		// setupNDLocalization runs.
		localizationEndpoint = NetworkingModule.endpointProvider.create(NDTranslationEndpoint::class.java)
		// setupUseCases reads every repository, and setupViewModels reads getBalanceUseCase and
		// getTransactionHistoryUseCase. These three calls must therefore keep this order.
		setupRepositories()
		setupUseCases()
		setupViewModels()
		// Both UPR registries are cleared before their defaults go in, so constructing another
		// NeoDaySDK leaves a single set of default entries.
		UPRFieldViewFactoryRegistry.getInstance().apply {
			clear()
			registerDefaults()
		}
		UPRValidatorRegistry.getInstance().apply {
			clear()
			registerDefaults()
		}
		registerActionReports(reporter)
		// registerAnalyticsTrackers must run before setupAnalyticsTrackers, which reads
		// allTrackers to give each screen composer its tracker.
		registerAnalyticsTrackers()
		// Assigns the four screen composers. The tile, header button and visualization
		// registrations that follow all refer to stackDetailScreenComposer.
		setupAnalyticsTrackers()
		registerAppLayoutPlanFactories()
		registerCampaignTileFactories()
		registerCampaignHeaderButtonFactories()
		registerPaginationFactories()
		// Needs consumedByUseCase and stackTransactionViewModel, both assigned earlier in this
		// block.
		registerInputMethods()
		registerVisualizationFactories()
	}

// ----- Property Getters: -----

	/**
	 * The SDK debug logger and error handler listener
	 */
	var debugListener: NeoDaySDKDebugListener?
		get() = NeoDaySDKDebugListenerProvider.listener
		set(value) {
			// The listener is stored in NeoDaySDKDebugListenerProvider rather than in this
			// instance, so the getter returns whatever was last stored there.
			NeoDaySDKDebugListenerProvider.listener = value
		}

	/**
	 * An optional Listener to get notified whenever the SDK fetched data from the API
	 * or failed to do so.
	 */
	var dataLoadingListener: SDKDataLoadingListener?
		get() = _dataLoadingListener.value
		set(value) {
			// Writing into the shared state holder means every factory that received
			// _dataLoadingListener sees the new listener. Screens built by the make* methods got
			// the value read at creation, so they keep the listener they were made with.
			_dataLoadingListener.value = value
		}

	var analyticsTrackerListener: NeoDayAnalyticsTrackingListener?
		get() = this._analyticsTrackerListener.value
		set(value) {
			_analyticsTrackerListener.value = value
			// Also update the registered tracker if it's an NDAnalyticsTracker
			val tracker: AnalyticsTracking? = AnalyticsTrackingRegistry.getInstance().getTracker("nd-analytics-tracker")
			// NDAnalyticsTracker was registered with the listener value present during
			// construction, which is null because the state starts empty. It is therefore looked
			// up by name and updated here. A tracker of any other type under that name is left
			// untouched.
			if (tracker is NDAnalyticsTracker) {
				tracker.listener = value
			}
		}

    /**
     * Replaces the font use case. The change takes effect on the next setupSiteStyle run.
     */
    internal fun setGetFontFilesUseCase(getFontFilesUseCase: GetFontFilesUseCase) {
        this.getFontFilesUseCase = getFontFilesUseCase
    }

    /**
     * Replaces the translation endpoint. setupNDLocalization passes it on only if NDLocalization
     * has not been initialized yet.
     */
    internal fun setLocalizationEndpoint(newEndpoint: NDTranslationEndpoint) {
        this.localizationEndpoint = newEndpoint
    }

    /**
     * Replaces the site style use case used by the next setupSiteStyle run.
     */
    internal fun setGetSiteStyleUseCase(getSiteStyleUseCase: GetSiteStyleUseCase) {
        this.getSiteStyleUseCase = getSiteStyleUseCase
    }

    /**
     * Replaces authentication for all later token operations of this class. The
     * TokenRefreshAuthenticator keeps the instance it was given in init.
     */
    internal fun setAuthentication(authentication: INDAuthentication) {
        this.authentication = authentication
    }

    /**
     * Replaces the fetcher that makeLoyaltyCard uses from its next call on.
     */
    internal fun setUserAvatarFetcher(userAvatarFetcher: UserAvatarFetcher) {
        this.userAvatarFetcher = userAvatarFetcher
    }

    /**
     * Fills the input method registry by name. The registry is cleared first, so on each
     * construction every name is registered again, and lookups return the factories built by the
     * most recent construction, with their scope and view models.
     */
    private fun registerInputMethods() {
        val inputMethodRegistry = InputMethodFactoryRegistry.getInstance()
        inputMethodRegistry.clear()

        // Register UPPC Input Method
        inputMethodRegistry.registerFactory("uppc-input-method", UPPCInputMethodFactory())

        // Register QR Input Method
        inputMethodRegistry.registerFactory("qr-uppc-input-method", QRUPPCInputMethodFactory())

        // Receives the state holder _dataLoadingListener rather than its value, so a later
        // dataLoadingListener assignment reaches it. Its work runs in coroutineScope on the
        // injected dispatcher.
        inputMethodRegistry.registerFactory(
            "consume-detected-input-method",
            ConsumedByInputMethodFactory(
                scope = coroutineScope,
                consumedByUseCase = consumedByUseCase,
                stackTransactionViewModel = stackTransactionViewModel,
                dataLoadingListener = _dataLoadingListener
            )
        )

        // Register Code Input Method
        inputMethodRegistry.registerFactory("code-input-method", CodeInputMethodFactory())

        // Register Receipt Input Method
        val receiptInputMethodFactory = ReceiptInputMethodFactory()
        inputMethodRegistry.registerFactory("receipt-input-method", receiptInputMethodFactory)

        // Register Participation Limit Input Method
        val participationLimitInputMethodFactory = ParticipationLimitInputMethodFactory(null)
        inputMethodRegistry.registerFactory(
            "participation-limit-input-method",
            participationLimitInputMethodFactory
        )


        val endpointProvider = NetworkingModule.endpointProvider
        // Requests from button input methods use the shared endpoint provider. Their deep links go
        // through InputMethodsDeepLinkHandler, which is given this SDK.
        val buttonInputMethodFactory = ButtonInputMethodFactory(
            scope = coroutineScope,
            endpointProvider = endpointProvider,
            handleDeepLink = InputMethodsDeepLinkHandler(this)
        )

        inputMethodRegistry.registerFactory(
            name = "button-input-method",
            factory = buttonInputMethodFactory
        )

        // Register Questionnaire Input Method
        val questionnaireInputMethodFactory = QuestionnaireInputMethodFactory(
            onShowSurvey = InputMethodsSurveyHandler(this)
        )

        inputMethodRegistry.registerFactory(
            name = "questionnaire-input-method",
            factory = questionnaireInputMethodFactory
        )

        // Register Image Recognition Input Method
        val imageRecognitionInputMethodFactory = ImageRecognitionInputMethodFactory(
            listener = imageRecognitionInputListener
        )

        // Submissions from this input method go through imageRecognitionInputListener, which
        // reports a failure instead of throwing if the view model is not ready.
        inputMethodRegistry.registerFactory(
            name = "image-recognition-input-method",
            factory = imageRecognitionInputMethodFactory
        )

        // Registered through a new getInstance() call instead of inputMethodRegistry. It still
        // runs after the clear above, so it is not removed by it.
        InputMethodFactoryRegistry.getInstance().registerFactory(
            "multiple-input-methods", MultipleInputMethodFactory()
        )
    }

    /**
     * This method will register out-of-the-box tile factories for campaign details screen.
     */
    private fun registerCampaignTileFactories() {
        // The registry is cleared first, so each key maps to the factory made by the most recent
        // construction.
        val registry = CampaignDetailsTileFactoryRegistry.getInstance()
        registry.clear()

        registry.register("campaign-details-blocks-tile", BlocksTileFactory())
        registry.register("campaign-details-cta-tile", CTATileFactory())
        registry.register("campaign-details-description-tile", DescriptionTileFactory())
        registry.register("campaign-details-divider-tile", DividerTileFactory())

        registry.register(
            "campaign-header-tile-factory",
            HeaderTileFactory(config.campaignConfig)
        )

        // The date pattern is handed to the period tile here without validation. Only the
        // authenticate methods check it with DateTimeFormatUtil.isValidPattern.
        registry.register(
            "campaign-details-period-tile",
            PeriodTileFactory(config.preferredDateFormat)
        )

        registry.register("campaign-details-spacer-tile", SpacerTileFactory())
        registry.register("campaign-details-terms-tile", TermsTileFactory())

        registry.register(
            "login-to-participate-tile-factory",
            LoginToParticipateTileFactory(
                deepLinkHandler = CampaignTileFirstDeepLinkHandler(
                    sdk = this
                )
            )
        )

        registry.register(
            "title-tile-factory",
            TitleTileFactory()
        )

        registry.register(
            "subtitle-tile-factory",
            SubtitleTileFactory()
        )

        // Gets the campaign counter use case built in setupUseCases, which must therefore have run
        // already.
        registry.register(
            "campaign-visualization-tile-factory",
            CampaignVisualizationTileFactory(
                campaignCounterNumberUseCase = getCampaignCounterNumberUseCase
            )
        )

        // Needs lotteryViewModel from setupViewModels. A tap on the tickets block is forwarded to
        // stackDetailScreenComposer.onTappedTickets whenever that composer is assigned.
        registry.register(
            "lottery-tickets-block",
            LotteryTicketsBlockTileFactory(
                lotteryViewModel = lotteryViewModel,
                deepLinkHandler = CampaignTileSecondDeepLinkHandler(sdk = this),
                onClick = { detailItem ->
                    if (this::stackDetailScreenComposer.isInitialized) {
                        stackDetailScreenComposer.onTappedTickets(detailItem)
                    }
                }
            )
        )

        registry.register(
            "need-to-login-tile-factory",
            NeedToLoginTileFactory(
                deepLinkHandler = CampaignTileDeepLinkHandler(this)
            )
        )
    }

    /**
     * This method will register out-of-the-box app layout plan factories for composing the stack detail screen.
     * There is only one plan.
     */
    private fun registerAppLayoutPlanFactories() {
        // Unlike the other registries, this one is not cleared before registering, so it keeps any
        // entries it already had.
        val registry = CampaignTypeAppLayoutRegistry.instance
        registry.register("app-layout-a", NeoDayLayoutAPlan())
    }

    private fun registerCampaignHeaderButtonFactories() {
        // Cleared first, like the tile registry. Both action types receive the campaign config's
        // button factory as it stands during construction.
        val registry = CampaignActionButtonRegistry.getInstance()
        registry.clear()

        // Taps on the info button go to stackDetailScreenComposer.onTappedInfo when that composer
        // has been assigned.
        registry.register(
            CampaignActionType.INFO,
            InfoActionButtonFactory(
                deepLinkHandler = CampaignHeaderButtonFirstDeepLinkHandler(sdk = this),
                buttonFactory = config.campaignConfig.buttonFactory,
                onClick = { item ->
                    if (this::stackDetailScreenComposer.isInitialized) {
                        stackDetailScreenComposer.onTappedInfo(item)
                    }
                }
            )
        )

        // Taps on the reward button go to onTappedRewards, with the same assignment check.
        registry.register(
            CampaignActionType.REWARD,
            RewardHistoryActionButtonFactory(
                deepLinkHandler = CampaignHeaderButtonThirdDeepLinkHandler(this),
                buttonFactory = config.campaignConfig.buttonFactory,
                onClick = { item ->
                    if (this::stackDetailScreenComposer.isInitialized) {
                        stackDetailScreenComposer.onTappedRewards(item)
                    }
                }
            )
        )
    }

    /**
     * The scratch-card factory receives gamificationViewModel, the loading-listener state holder
     * and stackDetailScreenComposer directly. init must therefore have run setupViewModels and
     * setupAnalyticsTrackers before this call.
     */
    private fun registerVisualizationFactories() {
        val registry = CampaignVisualizationFactoryRegistry.getInstance()
        registry.clear()
        registry.register(
            "scratch-card",
            ScratchCardVisualizationFactory(
                gamificationViewModel = gamificationViewModel,
                loadingListener = _dataLoadingListener,
                stackDetailScreenViewModel = stackDetailScreenComposer
            )
        )

        registry.register("wheel-of-fortune", WheelOfFortuneVisualizationFactory())
        registry.register("challenge-visualization-a", ChallengeVisualizationFactory())
    }

    private fun registerPaginationFactories() {
        // Only the dots pagination is registered, after the registry has been cleared.
        val registry = CampaignPaginationFactoryRegistry.getInstance()
        registry.clear()

        registry.register("dots", DotsPaginationFactory())
    }

    /**
     * Authenticates the user through the given endpoint.
     *
     * @param authenticationEndpoint The endpoint used to authenticate the customer.
     * @param completion A callback to be invoked when authentication has finished.
     * @return The Job returned by authenticateUser.
     */
    @Deprecated(
        message = "Use the authenticateUser(authenticationEndpoint: completion:) instead.",
        replaceWith = ReplaceWith(expression = "authenticateUser()")
    )
    /**
     * Forwards unchanged to authenticateUser with the same endpoint and completion, and returns
     * its Job.
     */
    fun initialize(
        authenticationEndpoint: CustomerAuthenticationEndpoint,
        completion: (Throwable?) -> Unit
    ): Job = authenticateUser(authenticationEndpoint, completion)

    // MARK: - Initialize Methods

    /**
     * Authenticates the user with the provided [AuthenticationToken].
     *
     * @param token The token to use for authentication.
     * @param completion Called with an optional error if an issue occurs during the initialization.
     * @return The [Job] representing the coroutine.
     */
    @Deprecated(
        "Use the authenticateUser(token: completion:) instead.",
        replaceWith = ReplaceWith("authenticateUser()")
    )
    fun initialize(
        token: AuthenticationToken,
        completion: (Throwable?) -> Unit
    ): Job {
       // Forwards to the token overload of authenticateUser with the same completion.
       return this.authenticateUser(token, completion = completion)
    }


    // MARK: - Authentication

    /**
     * Authenticates user with the provided [CustomerAuthenticationEndpoint].
     *
     * @param authenticationEndpoint The endpoint to use for authentication.
     * @param completion Called with an optional error if an issue occurs during the authentication.
     *
     * @return The [Job] representing the coroutine.
     */
    fun authenticateUser(
        authenticationEndpoint: CustomerAuthenticationEndpoint,
        completion: (Throwable?) -> Unit
    ): Job {
        // The work runs on the injected dispatcher, Dispatchers.IO by default. completion is
        // therefore called on that dispatcher's thread and not on the main thread.
        return this.coroutineScope.launch {
            // An invalid date pattern ends the attempt before any network call or token write. The
            // token store, isLoggedIn and isInitialized stay unchanged.
            if (!DateTimeFormatUtil.isValidPattern(this@NeoDaySDK.config.preferredDateFormat)) {
                completion(Exception("Invalid preferredDateFormat pattern"))
                return@launch
            }
            this@NeoDaySDK.authentication.addCustomerEndpoint(authenticationEndpoint)
            try {
                // getOrThrow turns a failed authentication into an exception, which the catch
                // below passes to completion. In that case no token is stored and isLoggedIn keeps
                // its previous value.
                val token = this@NeoDaySDK.authentication.authenticate().getOrThrow()
                // The token is stored before setupComponents because setupPubSub, which runs
                // inside it, reads the stored token to decide whether to subscribe.
                this@NeoDaySDK.authentication.store(token, context = this@NeoDaySDK.context)
                this@NeoDaySDK.isLoggedIn.value = true
                val setupResult = this@NeoDaySDK.setupComponents()
                // Only a fully successful setup marks the SDK initialized. On failure, the setup's
                // exception is passed on, with UnknownException as the fallback given to
                // exceptionOr.
                if (setupResult.isSuccess) {
                    isInitialized = true
                    completion(null)
                } else {
                    completion(setupResult.exceptionOr(UnknownException()))
                }
            } catch (e: Exception) {
                completion(e)
            }
        }
    }

    /**
     * Authenticates user with the provided [AuthenticationToken].
     *
     * @param token The token to use for authentication.
     * @param completion Called with an optional error if an issue occurs during the authentication.
     *
     * @return The [Job] representing the coroutine.
     */
    fun authenticateUser(
        token: AuthenticationToken,
        completion: (Throwable?) -> Unit
    ): Job {
        // Same flow as the endpoint overload, but without the authenticate call and without a
        // surrounding try/catch. The given token is stored as it is.
        return this.coroutineScope.launch {
            if (!DateTimeFormatUtil.isValidPattern(this@NeoDaySDK.config.preferredDateFormat)) {
                completion(Exception("Invalid preferredDateFormat pattern"))
                return@launch
            }
            this@NeoDaySDK.authentication.store(token, context = this@NeoDaySDK.context)
            // A blank accessToken is still stored but leaves isLoggedIn false, and setupPubSub
            // then skips subscribing. Setup and isInitialized still proceed.
            this@NeoDaySDK.isLoggedIn.value = token.accessToken.isNotBlank()
            val setupResult = this@NeoDaySDK.setupComponents()
            if (setupResult.isSuccess) {
                isInitialized = true
                completion(null)
            } else {
                completion(setupResult.exceptionOr(UnknownException()))
            }
        }
    }

    /**
     * Initializes the SDK without authentication.
     *
     * Finishes existing session and goes back to un-authenticated state.
     *
     * @param completion Called with an optional error if an issue occurs during the
     * initialization.
     *
     * @return The [Job] representing the coroutine.
     */
    fun authenticate(completion: (Throwable?) -> Unit): Job {
        // Starts or returns to a logged-out session. The token is deleted and the reward shop's
        // web view data is cleared before setup, so setupPubSub unsubscribes any existing client
        // and finds no token to subscribe with, unless retrieveToken still yields one.
        return this.coroutineScope.launch {
            if (!DateTimeFormatUtil.isValidPattern(this@NeoDaySDK.config.preferredDateFormat)) {
                completion(Exception("Invalid preferredDateFormat pattern"))
                return@launch
            }
            this@NeoDaySDK.authentication.deleteToken(context)
            this@NeoDaySDK.isLoggedIn.value = false
            this@NeoDaySDK.rewardShopViewModel.clearWebViewData()
            val setupResult = this@NeoDaySDK.setupComponents()
            if (setupResult.isSuccess) {
                isInitialized = true
                completion(null)
            } else {
                completion(setupResult.exceptionOr(UnknownException()))
            }
        }
    }

    /**
     * Authenticates user with a provided token.
     *
     * @param token The manually provided [AuthenticationToken].
     *
     * @return The [Job] representing the coroutine.
     *
     * @see [authenticate]
     */
    @Deprecated(
        "Use the authenticateUser(token: completion:) method instead.",
        replaceWith = ReplaceWith("authenticateUser()")
    )
    /**
     * Unlike the other entry points, the checks here throw synchronously on the caller's thread.
     * The completion passed on is empty, so failures inside the launched work are not reported by
     * this method.
     */
    fun authenticateWithToken(token: AuthenticationToken): Job {
        if (!isInitialized) {
            throw Exception("Must call one of the initialize methods first.")
        }

        if (!DateTimeFormatUtil.isValidPattern(this.config.preferredDateFormat)) {
            throw Exception("Invalid preferredDateFormat pattern")
        }

        return this.authenticateUser(
            token
        ) { }
    }



    /**
     * Removes the stored token from [authentication].
     *
     * Calling this method ends the session and reloads the component data.
     *
     * @return The [Job] representing the coroutine.
     */
    fun removeToken(): Job {
        // Throws instead of returning a Job when the SDK is not initialized.
        if (!isInitialized) {
            throw Exception("Must call one of the initialize methods first.")
        }
        // Only loadComponents runs afterwards, not setupComponents, so translations and site style
        // are kept. setupPubSub unsubscribes the existing client and subscribes again only if a
        // non-blank stored token is still found, campaigns reload only if their overview was
        // requested before, and isInitialized stays true.
        return this.coroutineScope.launch {
            this@NeoDaySDK.authentication.deleteToken(context)
            this@NeoDaySDK.isLoggedIn.value = false
            this@NeoDaySDK.rewardShopViewModel.clearWebViewData()
            this@NeoDaySDK.loadComponents()
        }

    }


    /**
     * Retrieves the stored token from [authentication].
     *
     * @return A [Flow] of the stored [AuthenticationToken], null when none is stored.
     */
    fun retrieveStoredToken(): Flow<AuthenticationToken?> {
       // Reads through the current authentication instance. setupPubSub takes only the first
       // emission of this flow.
       return this.authentication.retrieveToken(this.context)
    }




    // MARK: - Participation

    /**
     * Participates the user in the prize draw.
     *
     * @param participationMethod The method of participation.
     * @param onCompletion Callback with the [Result] of the participation.
     */
    fun participate(
        participationMethod: ParticipationMethod,
        onCompletion: (Result<Boolean>) -> Unit
    ) {
        // Before initialization, the failure is reported synchronously and nothing is launched.
        if (!isInitialized) {
            onCompletion(Result.failure(SDKNotInitializedException()))
            return
        }
        // The busy flag is raised before the use case runs and lowered only after onCompletion has
        // returned, all on the coroutine's dispatcher thread.
        this.coroutineScope.launch {
            this@NeoDaySDK.dataLoadingListener?.isBusyLoading(true)
            val result = this@NeoDaySDK.participateUseCase.execute(participationMethod)
            onCompletion(result)
            this@NeoDaySDK.dataLoadingListener?.isBusyLoading(false)
        }
    }

    /**
     * Creates the overview screen of campaigns.
     *
     * @param filter The type of campaigns you want to display in the view. Shows all by default.
     */
    fun makeCampaignsOverview(
        filter: CampaignTypeFilter = CampaignTypeFilter.ShowAll,
        completion: (Result<NeoDayViewController>) -> Unit,
    ) {
        // This check reports a plain Exception, while the other make* methods report
        // SDKNotInitializedException. Callers that match on the error type see a different class
        // here.
        if (!isInitialized) {
            completion(Result.failure(Exception("Must call one of the initialize methods first.")))
            return
        }

        // loadCampaigns refreshes gsrViewModel first. The controller is built only after that load
        // has reported back, so when the request succeeded the overview opens on freshly loaded
        // campaigns.
        loadCampaigns {
            // Completion is called regardless of loadCampaigns result so it can continue

            // Campaign overview BVC is created with values from this SDK instance
            val overviewViewController = CampaignOverviewViewController(
                siteStyle = siteStyle,
                stackOverviewScreenComposer = stackOverviewScreenComposer,
                config = config.campaignConfig,
                filter = filter,
                dataLoadingListener = dataLoadingListener,
                deepLinkHandler = CampaignsOverviewDeepLinkCallback(this)
            )

            // Post creation cross object variable creation
            setupViewControllerVariables(overviewViewController)

            // The shared handlers and state holders are attached before completion hands the
            // controller out.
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
        // The flag is raised before the lookup and lowered as the first step of the callback.
        // Every outcome the callback receives, success or failure, therefore clears it.
        dataLoadingListener?.isBusyLoading(true)
        getStackDetailItemUseCase.execute(campaignId, campaignInstanceId) { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                val stackDetailItem = result.getOrThrow()
                val campaignVisualization =
                    stackDetailItem.campaignVisualizationData()
                // A gamification campaign without a visualization template gets the separate
                // gamification details screen. For example, a GAMIFICATION item whose
                // visualization has a template, or an item of any other type, gets the regular
                // detail screen below.
                if (stackDetailItem.type == StackType.GAMIFICATION && campaignVisualization?.template == null) {
                    makeGamificationDetails(
                        gamificationId = stackDetailItem.stackId,
                        completion = completion
                    )
                } else {
                    // The listener passed here is the current value, not the state holder, so
                    // assigning dataLoadingListener later does not reach this screen. The stack
                    // content and scanner lambdas construct their composable helper objects anew
                    // on each call.
                    val detailViewController = CampaignDetailViewController(
                        stackDetailItem = mutableStateOf(stackDetailItem),
                        siteStyle = siteStyle,
                        config = config.campaignConfig,
                        fileProviderAuthority = config.fileProviderAuthority,
                        dataLoadingListener = dataLoadingListener,
                        serverDateTime = getServerDateTime(),
                        stackDetailScreenViewModel = stackDetailScreenComposer,
                        codeSubmissionViewModel = codeSubmissionViewModel,
                        stackTransactionViewModel = stackTransactionViewModel,
                        stackTypeMethodView = { CampaignDetailStackContent(stackDetailItem, this)() },
                        showScannerInputMethodView = { onClickClose, onResult ->
                            CampaignDetailScannerContent(this)(onClickClose, onResult)
                        },
                        showUPRFlow = CampaignDetailShowUprCallback(this),
                        deepLinkHandler = CampaignDetailDeepLinkCallback(this),
                    )
                    setupViewControllerVariables(detailViewController)
                    completion(Result.success(detailViewController))
                }
            } catch (exception: Exception) {
                // A failed lookup and an exception while building the screen both end here as a
                // failed completion.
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
        // The instance id wins when both ids are given. Without it, the item is looked up by
        // campaign id among the campaigns gsrViewModel holds. For example, campaignId "a" with
        // campaignInstanceId "b" is searched only by "b".
        val stackDetailItem = if (campaignInstanceId != null)
            gsrViewModel.getStackDetailItemByStackInstanceId(campaignInstanceId)
        else
            gsrViewModel.getStackDetailItemByStackId(campaignId)
        if (stackDetailItem == null) {
            val errorMessage =
                if (campaignInstanceId != null)
                    "Campaign not found with campaignId: $campaignId and campaignInstanceId: $campaignInstanceId"
                else
                    "Campaign not found with campaignId: $campaignId"
            completion(Result.failure(Exception(errorMessage)))
            return
        }
        // This method has no try/catch, so an exception from the constructor reaches the caller
        // and does not go through completion.
        val infoViewController = CampaignInfoViewController(
            stackDetailItem = mutableStateOf(stackDetailItem),
            stackDetailScreenViewModel = stackDetailScreenComposer,
            siteStyle = siteStyle,
            onCLick = { if (::stackDetailScreenComposer.isInitialized) stackDetailScreenComposer.onTappedDelete(it) },
            deepLinkHandler = CampaignInfoDeepLinkCallback(this),
            dataLoadingListener = dataLoadingListener
        )
        setupViewControllerVariables(infoViewController)
        completion(Result.success(infoViewController))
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

        // Called only from makeCampaignDetail, after that method's initialization check. The
        // screen gets the stack id of the detail item as its gamification id.
        val gamificationDetailsVc = GamificationDetailsViewController(
            clientWebURL = config.gatewayConfig.clientWebURL.toString(),
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = GamificationDetailsDeepLinkCallback(this),
            gamificationId = gamificationId,
            viewModel = gamificationViewModel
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
        // The result screen takes the campaign instance id as given, null included, and does not
        // look the campaign up first.
        val gamificationResultVc = GamificationResultViewController(
            clientWebURL = config.gatewayConfig.clientWebURL.toString(),
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = GamificationResultDeepLinkCallback(this),
            campaignInstanceId = campaignInstanceId,
            gamificationResultId = gamificationResultId,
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
        // The campaign id is passed on as the gamification id. Survey events from this screen go
        // through RewardHistorySurveyCallback back to this SDK.
        val rewardHistoryViewController = CampaignRewardHistoryOverviewViewController(
            gamificationId = campaignId,
            gamificationViewModel = gamificationViewModel,
            questionnaireReservationChecker = questionnaireReservationChecker,
            dateFormat = config.preferredDateFormat,
            errorPlaceholderImage = config.campaignConfig.errorImage,
            siteStyle = siteStyle,
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = RewardHistoryDeepLinkCallback(this),
            handleSurveyEvent = RewardHistorySurveyCallback(this),
        )
        setupViewControllerVariables(rewardHistoryViewController)
        completion(Result.success(rewardHistoryViewController))
    }

    //#region Rewards Shop

    fun makeRewardShopOrderHistory(completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) {
            // `return completion(...)` returns Unit, so this single statement both reports the
            // failure and ends the method.
            return completion(Result.failure(SDKNotInitializedException()))
        }

        val vc = RewardShopOrderHistoryViewController(
            clientWebURL = config.gatewayConfig.clientWebURL.toString(),
            siteStyle = this.siteStyle,
            dataLoadingListener = this.dataLoadingListener,
            deepLinkHandler = RewardShopOrderHistoryDeepLinkHandler(this)
        )

        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#region Coupons

    fun makeCouponsOverview(completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) {
            return completion(Result.failure(SDKNotInitializedException()))
        }

        dataLoadingListener?.isBusyLoading(true)

        // The slips are fetched first. Their value is discarded and only a failure matters. The
        // screen then reads coupons through couponsOverviewScreenComposer, which wraps the same
        // couponViewModel.
        couponViewModel.getCouponSlips { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                result.getOrThrow()
                val vc = CouponOverviewViewController(
                    couponsOverviewScreenComposer,
                    getServerDateTime(),
                    siteStyle,
                    config.couponConfig,
                    config.preferredDateFormat,
                    dataLoadingListener,
                    CouponsOverviewDeepLinkCallback(this)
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

        // Only coupons already in couponViewModel.couponSlips can be shown, and no fetch is made
        // here. For example, a couponId "x" with no matching slip completes at once with the
        // not-found failure and never raises the busy flag.
        couponViewModel.couponSlips.firstOrNull { it.id == couponId }?.let { couponSlip ->
            dataLoadingListener?.isBusyLoading(true)

            // Make sure the coupon images are cached before showing the detail screen
            ImageCache.downloadImages(couponSlip.imageUrls, context) {
                // The screen is built inside the download callback, so it is created only once the
                // image download step has reported back.
                dataLoadingListener?.isBusyLoading(false)
                val vc = CouponDetailViewController(
                    mutableStateOf(couponSlip),
                    couponDetailScreenComposer,
                    siteStyle,
                    getServerDateTime(),
                    config.couponConfig,
                    config.preferredDateFormat,
                    dataLoadingListener,
                    CouponDetailDeepLinkCallback(this)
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

        // requiresAuthentication receives the isLoggedIn state holder itself, so the shop sees
        // later login and logout changes.
        val vc = RewardShopViewController(
            clientWebURL = config.gatewayConfig.clientWebURL.toString(),
            rewardShopViewModel = rewardShopViewModel,
            requiresAuthentication = isLoggedIn,
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = RewardShopDeepLinkHandler(this)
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

        // The busy flag is raised here, and this method does not lower it itself.
        // CustomerCardRequest receives this SDK, the avatar result and completion.
        dataLoadingListener?.isBusyLoading(true)

        // The user person request starts only after the avatar fetch has returned. The avatar
        // result is passed on as it is, whether the fetch succeeded or not.
        userAvatarFetcher.fetchUserAvatar { avatarResult ->
            userPersonViewModel.getUserPersonMe(CustomerCardRequest(this, avatarResult, completion))
        }
    }

    //#endregion

    private fun setupViewControllerVariables(vc: NeoDayBaseViewController) {
        // Every screen gets the same handler instances and the same two state holders. A survey or
        // feedback raised anywhere is therefore visible to all open screens, and a login change
        // recomposes all of them.
        vc.showFeedbackInternalHandler = showFeedbackInternalHandler
        vc.showSurveyInternalHandler = showSurveyInternalHandler
        vc.surveyDisplaying = surveyDisplaying
        vc.isLoggedIn = isLoggedIn
        // Timeout and locale are copied from the config each time a screen is made.
        vc.webViewTimeoutDuration = this.config.webViewTimeoutDuration
        vc.locale = this.config.preferredLocale
    }

    //#region Feedback

    private fun makeFeedback(feedback: Feedback, completion: (Result<NeoDayViewController>) -> Unit) {
        // Has no initialization check and always completes with success. It is reached from
        // handleFeedbackEvent when a feedbackListener is set.
        val vc = FeedbackViewController(
            feedback = feedback,
            feedbackViewModel = feedbackViewModel,
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = FeedbackDeepLinkCallback(this)
        )

        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#endregion Feedback

    //#region Questionnaire

    private fun makeSurvey(surveyId: String, completion: (Result<NeoDayViewController>) -> Unit) {
        // Like makeFeedback, it always completes with success and is reached from
        // handleSurveyEvent when a surveyListener is set.
        val vc = QuestionnaireViewController(
            questionnaireId = surveyId,
            webClientBaseUrl = config.gatewayConfig.clientWebURL.toString(),
            questionnaireViewModel = questionnaireViewModel,
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = SurveyDeepLinkHandler(this)
        )

        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#endregion Questionnaire

    //#region Lottery

    internal fun makeLotteryEntries(lotteryId: String, completion: (Result<NeoDayViewController>) -> Unit) {
        // Has no initialization check of its own, unlike the public make* methods.
        val vc = LotteryEntriesViewController(
            lotteryId = lotteryId,
            lotteryViewModel = lotteryViewModel,
            siteStyle = siteStyle,
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = LotteryEntriesDeepLinkCallback(this)
        )

        setupViewControllerVariables(vc)
        return completion(Result.success(vc))
    }

    //#endregion Lottery

    fun makeScannerScreen(
        onClickClose: () -> Unit,
        onResult: (String) -> Unit
    ): @Composable () -> Unit = {
        ScannerScreen(siteStyle, onClickClose, onResult)
    }

    fun makeUPRFlow(uprId: String, completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) return completion(Result.failure(SDKNotInitializedException()))

        val vc = UPRFlowViewController(
            uprId,
            uprViewModel,
            siteStyle,
            uprAuthenticationListener = object : UPRAuthenticationListener {
                // The SDK's own uprAuthenticationListener property is read at this moment, and
                // then the SDK authenticates again with the new token. That authenticateUser call
                // has an empty completion, so its errors are not reported to anyone from here.
                override fun onAuthenticated(authenticationToken: AuthenticationToken) {
                    // Forward to the host app's listener, then authenticate the SDK itself
                    uprAuthenticationListener?.onAuthenticated(authenticationToken)

                    authenticateUser(authenticationToken) { }
                }
            },
            dataLoadingListener = this.dataLoadingListener,
            deepLinkHandler = UPRFlowDeepLinkHandler(this)
        )

        setupViewControllerVariables(vc)

        completion(Result.success(vc))
    }

    fun makeCampaignTransactionsHistory(
        campaignId: String,
        blockId: String,
        completion: (Result<NeoDayViewController>) -> Unit
    ) {
        if (!isInitialized) return completion(Result.failure(SDKNotInitializedException()))

        // The transactions config comes from campaignConfig, and the screen reads its data through
        // the shared stackTransactionViewModel.
        val vc = CampaignTransactionsViewController(
            stackTransactionViewModel = stackTransactionViewModel,
            siteStyle = siteStyle,
            campaignId = campaignId,
            blockId = blockId,
            config = config.campaignConfig.transactionsConfig,
            dateFormat = config.preferredDateFormat,
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = TransactionsHistoryDeepLinkCallback(this),
        )

        setupViewControllerVariables(vc)


        completion(Result.success(vc))
    }

    fun makeLoyaltyCardOverview(completion: (Result<NeoDayViewController>) -> Unit) {
        if (!isInitialized) return completion(Result.failure(SDKNotInitializedException()))

        // Deep links from this screen go straight to handleDeepLink through a bound function
        // reference rather than a dedicated callback class.
        val vc = CustomerCardOverviewViewController(
            clientWebURL = config.gatewayConfig.clientWebURL.toString(),
            dataLoadingListener = dataLoadingListener,
            deepLinkHandler = ::handleDeepLink,
        )

        setupViewControllerVariables(vc)

        completion(Result.success(vc))
    }

    /**
     * Opens the url in AppBrowser, using the application context held by this instance.
     */
    internal fun launchAppBrowser(url: String) {
        AppBrowser.launchAppBrowser(
            url = url,
            context = this.context
        )
    }


    fun handleShowUPR(uprId: String) {
        // The UPR flow is not opened directly. A deep link is built with the id under "uprId" and
        // handed to the host listener, which decides whether to call the factory. Without a
        // neoDayDeepLinkListener, nothing happens.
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
        // Each step can end the method early, because the return inside onFailure is a non-local
        // return from setupComponents. For example, a translation failure returns at once, so the
        // site style is not fetched and loadComponents does not run. A translation result of
        // success(false) is not a failure, so setup carries on.
        return setupNDLocalization()
            .onFailure { return Result.failure(it) }
            .also { setupSiteStyle().onFailure { return Result.failure(it) } }
            .also {
                // Reached only when both earlier steps succeeded. The result is then always
                // success(true), because loadComponents returns nothing that could be checked.
                loadComponents()
            }.let { Result.success(true) }
    }

    /**
     * Sets up pub/sub and loads the campaigns if their overview was requested.
     */
    suspend fun loadComponents() {
        // Pub/sub is reset first. Campaigns then reload only when their overview was requested
        // before, so no campaign request is made if the overview was never opened.
        setupPubSub()
        if (gsrViewModel.campaignsOverviewWasRequested.value) loadCampaigns()
    }

    /**
     * Set up different repositories for SDK data access.
     */
    private fun setupRepositories() {
        // Each repository is made from the shared endpoint provider, so all of them go through the
        // interceptors and the token authenticator installed by setupNetworking.
        codeSubmissionRepositoryRepository =
            CodeSubmissionRepositoryImpl.make(NetworkingModule.endpointProvider)
        gamificationRepository =
            GamificationRepositoryImpl.make(NetworkingModule.endpointProvider)
        siteStyleRepository = SiteStyleRepositoryImpl.make(NetworkingModule.endpointProvider)
        stackTransactionRepository =
            StackTransactionRepositoryImpl.make(NetworkingModule.endpointProvider)
        stackRepository = StackRepositoryImpl.make(NetworkingModule.endpointProvider)
        purchasingRepository = PurchasingRepositoryImpl.make(NetworkingModule.endpointProvider)
        questionnaireRepository =
            QuestionnaireRepositoryImpl.make(NetworkingModule.endpointProvider)
    }

    /**
     * Sets up ViewModels.
     */
    private fun setupViewModels() {
        // The server time request starts during construction, before any authentication has taken
        // place.
        serverTimeViewModel = ServerTimeViewModelModule(
            endpointProvider = NetworkingModule.endpointProvider
        ).factory
            .create(modelClass = ServerTimeViewModel::class.java)
        serverTimeViewModel.getServerTime()
        feedbackViewModel =
            FeedbackViewModelFactory().create(modelClass = FeedbackViewModel::class.java)

        questionnaireViewModel = QuestionnaireViewModel(
            repo = questionnaireRepository
        )

        // Gets the isLoggedIn state holder itself, so it always reads the current login flag.
        gsrViewModel = GsrViewModel(
            repository = stackRepository,
            isLoggedIn = isLoggedIn,
        )
        // Needs getBalanceUseCase and getTransactionHistoryUseCase, which setupUseCases has
        // assigned before this runs.
        stackTransactionViewModel = StackTransactionViewModel.make(
            getBalanceUseCase = getBalanceUseCase,
            getTransactionHistoryUseCase = getTransactionHistoryUseCase
        )

        // A second CodeSubmissionRepositoryImpl, separate from the one that setupRepositories
        // prepares for participateUseCase.
        val codeSubmissionRepository = CodeSubmissionRepositoryImpl.make(
            endpointProvider = NetworkingModule.endpointProvider
        )

        codeSubmissionViewModel =
            CodeSubmissionViewModel(repository = codeSubmissionRepository)

        lotteryViewModel = LotteryModule(
            endpointProvider = NetworkingModule.endpointProvider
        ).lotteryViewModelFactory.create(modelClass = LotteryViewModel::class.java)

        couponViewModel = CouponModule(
            endpointProvider = NetworkingModule.endpointProvider
        ).couponViewModelFactory.create(modelClass = CouponViewModel::class.java)

        rewardShopViewModel = RewardShopViewModel(
            webClientUrl = config.gatewayConfig.clientWebURL.toString()
        )

        // authCoreViewModel is passed with its value at this moment. Assigning the property after
        // setupViewModels has run does not reach the module built here.
        uprViewModel = UPRViewModelModule(
            endpointProvider = NetworkingModule.endpointProvider,
            authCoreViewModel = authCoreViewModel,
            clientId = config.gatewayConfig.clientId
        ).factory.create(UPRViewModel::class.java)

        val imageRecognitionRepository = ImageRecognitionInputRepositoryImpl.make(
            endpointProvider = NetworkingModule.endpointProvider
        )

        imageRecognitionInputViewModel =
            ImageRecognitionInputViewModel(repo = imageRecognitionRepository)

        customerCardViewModel = CustomerCardViewModel.make(
            getBalanceUseCase = getBalanceUseCase,
            endpointProvider = NetworkingModule.endpointProvider
        )

        userPersonViewModel = UserPersonModule(
            endpointProvider = NetworkingModule.endpointProvider
        ).userPersonViewModelFactory.create(modelClass = UserPersonViewModel::class.java)

        gamificationViewModel = GamificationViewModel(
            repo = gamificationRepository
        )

        // The default fetcher, which setUserAvatarFetcher can replace later.
        userAvatarFetcher = UserAvatarFetcher(
            endpointProvider = NetworkingModule.endpointProvider
        )
    }

    /**
     * Sets up Use Cases.
     */
    private fun setupUseCases() {
        consumedByUseCase = ConsumedByUseCaseImpl(repository = purchasingRepository)

        getSiteStyleUseCase = GetSiteStyleUseCaseImpl(repo = siteStyleRepository)

        getFontFilesUseCase = GetFontFilesUseCaseImpl(repo = siteStyleRepository)

        getBalanceUseCase = GetBalanceUseCaseImpl(repository = stackTransactionRepository)

        getCampaignCounterNumberUseCase =
            CampaignCounterNumberUseCaseImpl(repository = stackRepository)

        // gsrViewModel is not yet assigned when this runs. It is therefore passed as a lambda that
        // reads the field only when the use case calls it.
        getStackDetailItemUseCase = GetStackDetailItemUseCaseImpl(
            repository = stackRepository,
            gsrViewModelProvider = { gsrViewModel }
        )

        getTransactionHistoryUseCase =
            GetTransactionHistoryUseCaseImpl(repository = stackTransactionRepository)

        // Must stay after getStackDetailItemUseCase, whose current value is passed in.
        // The deep links this use case sends go to handleDeepLink.
        onParticipationSuccessUseCase = OnParticipationSuccessUseCaseImpl(
            getStackDetailItemUseCase = getStackDetailItemUseCase,
            gamificationRepository = gamificationRepository,
            deepLinkHandler = UseCasesDeepLinkHandler(this)
        )

        // Uses codeSubmissionRepositoryRepository from setupRepositories and the two use cases
        // assigned just above it.
        participateUseCase = ParticipateUseCaseImpl(
            codeSubmissionRepository = codeSubmissionRepositoryRepository,
            onParticipationSuccessUseCase = onParticipationSuccessUseCase,
            getStackDetailItemUseCase = getStackDetailItemUseCase
        )

        questionnaireReservationChecker = QuestionnaireReservationChecker(
            repository = questionnaireRepository,
        )
    }

    /**
     * Loads campaigns.
     * @param onCompletion The callback to invoke after the campaigns are loaded.
     */
    private fun loadCampaigns(onCompletion: ((Result<Boolean>) -> Unit)? = null) {
        // Shared by makeCampaignsOverview and loadComponents. The busy flag goes off as the
        // callback starts. A failure is printed and then passed on, or only printed when no
        // callback was given.
        dataLoadingListener?.isBusyLoading(true)
        gsrViewModel.getCampaigns { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                result.getOrThrow()
                onCompletion?.invoke(Result.success(true))
            } catch (e: Exception) {
                e.printStackTrace()
                onCompletion?.invoke(Result.failure(e))
            }
        }
    }

    /** 
     * Internal function to build the [RetrofitEndpointProvider] that is used in the complete [NeoDaySDK].
     *
     */
    private fun setupNetworking(neoDayActionReporter: NeoDayActionReporter) {
        // Both token interceptors read from tokensDataStore.data, through AccessTokenFlow for the
        // user token and ClientTokenFlow for the client token.
        userTokenInterceptor = UserTokenInterceptor(
            userToken = AccessTokenFlow(tokensDataStore.data),
            // In those requests the `user_access_token` should not be set.
            doNotApplyToEndpoints = listOf(
                "/api/1/oauth2/access_token",
                "/api/1/time",
            ),
        )
        // Unlike the user token, the client token is attached to no request: the list of
        // endpoints it applies to is empty.
        clientTokenInterceptor = ClientTokenInterceptor(
            clientToken = ClientTokenFlow(tokensDataStore.data),
            applyToEndpoints = emptyList(),
        )
        // The completion runs after each refresh attempt. Host listeners are called synchronously
        // first, and the login state change is then launched in coroutineScope, so it runs
        // asynchronously on the injected dispatcher.
        tokenRefreshAuthenticator = TokenRefreshAuthenticator(
            clientId = config.gatewayConfig.clientId,
            context = context,
            onCompletion = { refreshNewTokenResult ->
                try {
                    // A failed refresh throws here and takes the catch branch. There the refresh
                    // listener is called first, then needToAuthenticateListener, and then the
                    // logged-out state update is launched.
                    val authenticationToken = refreshNewTokenResult.getOrThrow()

                    refreshTokenBaseListener?.onTokenRefreshed(authenticationToken)

                    coroutineScope.launch {
                        LoggedInStateUpdater(this@NeoDaySDK)()
                    }
                } catch (e: Exception) {
                    refreshTokenBaseListener?.onTokenRefreshFailed(e)

                    needToAuthenticateListener?.needToAuthenticate()

                    coroutineScope.launch {
                        LoggedOutStateUpdater(this@NeoDaySDK)()
                    }
                }
            },
        )
        // The provider is stored in NetworkingModule, not in this instance, so each construction
        // replaces the provider returned by every later endpointProvider read.
        // networkErrorListener is read inside the no-connection callback at the moment a request
        // finds no connection, except for the nonce endpoint listed there.
        NetworkingModule.endpointProvider =
            RetrofitEndpointProviderFactory(
                baseUrl = config.gatewayConfig.gateway.toString(),
                interceptors = arrayOf<Interceptor>(
                    userTokenInterceptor,
                    clientTokenInterceptor,
                    LocaleInterceptor(config.preferredLocale),
                    NeoDaySDKVersionInterceptor(version = version),
                    NoConnectionInterceptor(
                        onNoConnection = { networkErrorListener?.onNoConnection(it) },
                        doNotApplyToEndpoints = listOf("/api/1/magic-link/nonce"),
                    ),
                    SiteTokenInterceptor(config.gatewayConfig.xSiteToken),
                    ActionReportInterceptor(neoDayActionReporter),
                ),
                authenticator = tokenRefreshAuthenticator,
            ).make()
    }

    /** 
     * Internal function to set up the [SiteStyle] for theming.
     *
     */
    private suspend fun setupSiteStyle(): Result<Boolean> = try {
        // The style for the configured siteStyleId is fetched first. A failed Result throws at
        // getOrThrow below and skips the remaining steps.
        val siteStyleResponse: Result<SiteStyleResponse> =
            getSiteStyleUseCase.execute(config.gatewayConfig.siteStyleId)

        // The style must be stored before the steps below, because both read it back through
        // siteStyle.
        siteStyle = SiteStyle(siteStyleConfig = siteStyleResponse.getOrThrow().styles)

        // We build the `BackOfficeNonSuppliedConfig` here.
        BackOfficeNonSuppliedConfig.initialize(
            siteStyle = siteStyle,
            preferredDateFormat = config.preferredDateFormat,
        )

        // A font download failure also fails setup. siteStyle and BackOfficeNonSuppliedConfig are
        // already set by then and stay set.
        getFontFilesUseCase.execute(
            siteStyle = siteStyle,
            fontFilesDir = context.fontFilesDir,
        ).getOrThrow()

        Result.success(true)
    } catch (clientError: Throwable) {
        // Every error, including the getOrThrow failures above, becomes one Exception whose cause
        // is the original error.
        Result.failure(
            Exception(
                "Failed to setup SiteStyle.",
                clientError,
            ),
        )
    }

    private suspend fun setupNDLocalization(): Result<Boolean> {
        // NDLocalization is initialized only once, and later setups reuse it and only fetch
        // translations again.
        if (!NDLocalization.isInitialized) {
            NDLocalization.initialize(
                localizationEndpoint = localizationEndpoint,
            )
        }

        // The box starts as success(false). If the handler never writes to it, the method returns
        // a success holding false, and setupComponents carries on.
        val result = Ref.ObjectRef<Result<Boolean>>().apply { element = Result.success(false) }

        // Wait for the translations to be fetched; the callback stores the outcome.
        NDLocalization.instance.fetchTranslations(onComplete = LocalizationResultHandler(result))
            .join()

        return result.element
    }

    private suspend fun setupPubSub() {
        // An existing client is unsubscribed before any token check. When no usable token follows,
        // the old subscription therefore stays closed.
        if (::pubSubClient.isInitialized) {
            pubSubClient.unsubscribe()
        } else {
            pubSubClient = PubSubClient(
                baseURL = config.gatewayConfig.gateway.toString(),
                feedbackHandler = PubSubFeedbackHandler(this),
                surveyHandler = PubSubSurveyHandler(this),
            )
        }

        // Takes only the first value of the token flow. A missing token, or a token with a blank
        // accessToken, returns here without calling setUp.
        val token = retrieveStoredToken().first() ?: return

        if (token.accessToken.isBlank()) return

        // Subscribes with the token, the shared endpoint provider and this class's dispatcher.
        pubSubClient.setUp(
            accessToken = token.accessToken,
            endpointProvider = NetworkingModule.endpointProvider,
            dispatcher = dispatcher,
        )
    }

    /** 
     * Internal function register the [ActionReportable]s at the [NeoDayActionReporter]
     */
    private fun registerActionReports(neoDayActionReporter: NeoDayActionReporter) {
        // Deep links from the gamification reporter go through ActionReportsDeepLinkHandler to
        // this SDK. The reporter is added to the same instance that the network interceptor
        // already holds.
        neoDayActionReporter.register(
            reporter = GamificationActionReporter(ActionReportsDeepLinkHandler(this)),
        )
    }

    /** 
     * Internal function to register the [NDAnalyticsTracker] in the [AnalyticsTrackingRegistry].
     */
    private fun registerAnalyticsTrackers() {
        val trackerRegistry = AnalyticsTrackingRegistry.getInstance()
        // Remove a possible "old" version of the `Tracker`.
        //
        // From within the `initialize()` it is possible that an old version is present in the
        // `AnalyticsTrackingRegistry`.
        trackerRegistry.clear()

        // Register the `ND Analytics tracker`(using the `AnalyticsTrackingRegistry`.)
        //
        // Requirements:
        //  - `NDAnalyticsTracker` is a class that implements the `AnalyticsTracking` interface.
        trackerRegistry.registerTracker(
            name = "nd-analytics-tracker",
            tracker = NDAnalyticsTracker(
                listener = analyticsTrackerListener,
            ),
        )
    }

    /**
     * Builds the four screen composers around the coupon and campaign view models. Each gets an
     * analytics tracker over allTrackers as registered at this moment, and each is recorded in
     * analyticsComposers.
     */
    private fun setupAnalyticsTrackers() {
        analyticsComposers.clear()
        
        val trackers = AnalyticsTrackingRegistry.getInstance().allTrackers

        couponsOverviewScreenComposer = CouponsOverviewScreenComposer(couponViewModel, CouponsOverviewScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)
        couponDetailScreenComposer = CouponDetailScreenComposer(couponViewModel, CouponDetailScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)

        stackOverviewScreenComposer = StackOverviewScreenComposer(gsrViewModel, StackOverviewScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)
        stackDetailScreenComposer = StackDetailScreenComposer(gsrViewModel, StackDetailScreenAnalyticsTracker(trackers)).also(analyticsComposers::add)
    }

    /**
     * With a feedbackListener, a feedback screen is built and the result goes to
     * HandleFeedbackEventCallback for both outcomes. Without one, the feedback is placed in
     * showFeedbackInternalHandler, which every screen holds.
     */
    internal fun handleFeedbackEvent(feedback: Feedback) {
        feedbackListener?.let { listener ->
            makeFeedback(feedback) { result: Result<NeoDayViewController> ->
                result.fold(HandleFeedbackEventCallback(listener), HandleFeedbackEventCallback(listener))
            }
        } ?: run {
            showFeedbackInternalHandler.run {
                this.feedback.value = feedback
            }
        }
    }

    /**
     * Surveys take the same two paths. The internal path also sets surveyDisplaying to true, the
     * state that every screen shares.
     */
    internal fun handleSurveyEvent(questionnaireId: String) {
        surveyListener?.let { listener ->
            makeSurvey(questionnaireId) { result: Result<NeoDayViewController> ->
                result.fold(HandleSurveyEventCallback(listener), HandleSurveyEventCallback(listener))
            }
        } ?: run {
            showSurveyInternalHandler.run {
                this.questionnaireId.value = questionnaireId
                surveyDisplaying.value = true
            }
        }
    }


    //Navigation to deeplinks

    private fun makeDeepLinkFactoryMethod(deepLink: DeepLink): (((Result<NeoDayViewController>) -> Unit) -> Unit)? = when (deepLink.identifier) {
        // Campaign overview deep links always open with the default ShowAll filter.
        DeepLinkIdentifier.campaignOverviewView -> { completion -> makeCampaignsOverview(completion = completion) }
        // The overloads that take a DeepLink here and below are the imported util functions. They
        // receive the deep link and the completion unchanged.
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
        // External links go to the util launchAppBrowser overload together with the completion.
        DeepLinkIdentifier.externalLink -> { completion -> launchAppBrowser(deepLink, completion) }
        DeepLinkIdentifier.customerCardOverviewView -> { completion -> makeLoyaltyCardOverview(completion) }
        // The id is read under the key "uprId", where handleShowUPR puts it.
        DeepLinkIdentifier.uprFlowView -> { completion ->
            (deepLink.data as? Map<*, *>)?.get("uprId")?.let { makeUPRFlow(it.toString(), completion) }
                ?: completion(Result.failure(Exception("uprId not found")))
        }
        else -> null
    }

    /**
     * Every deep link is handed to the listener, so the listener decides what to do with it. For an
     * identifier no SDK screen handles (such as user-login-view), the factory completes with a
     * failure.
     */
    internal fun handleDeepLink(deepLink: DeepLink) {
        // The fallback's failure message names deepLink.identifier.rawValue, so the host can tell
        // which link had no screen.
        val factoryMethod = makeDeepLinkFactoryMethod(deepLink)
            ?: { completion: (Result<NeoDayViewController>) -> Unit -> completion(Result.failure(Exception("No SDK screen for deep link ${deepLink.identifier.rawValue}"))) }
        // With no listener set, the deep link is dropped and no factory is called.
        neoDayDeepLinkListener?.handleDeepLink(deepLink, factoryMethod)
    }
}
