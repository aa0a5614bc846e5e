package com.evvorix.neodaysdk

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.PubSubClient
import com.evvorix.neodaysdk.classes.RefreshTokenBaseListener
import com.evvorix.neodaysdk.classes.getTokensDataStore
import com.evvorix.neodaysdk.components.actionreport.NeoDayActionReporter
import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModel
import com.evvorix.neodaysdk.components.authcore.networking.AuthCoreModule
import com.evvorix.neodaysdk.components.coupon.composer.CouponDetailScreenComposer
import com.evvorix.neodaysdk.components.coupon.composer.CouponsOverviewScreenComposer
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModel
import com.evvorix.neodaysdk.components.customercard.viewmodel.CustomerCardViewModel
import com.evvorix.neodaysdk.components.feedback.ShowFeedbackInternalHandler
import com.evvorix.neodaysdk.components.feedback.viewmodel.FeedbackViewModel
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepository
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDTranslationEndpoint
import com.evvorix.neodaysdk.components.networking.di.NetworkingModule
import com.evvorix.neodaysdk.components.question.component.ShowSurveyInternalHandler
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.question.viewmodel.QuestionnaireViewModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepository
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetFontFilesUseCase
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetSiteStyleUseCase
import com.evvorix.neodaysdk.components.stack.imagerecognition.ui.ImageRecognitionInputListener
import com.evvorix.neodaysdk.components.stack.imagerecognition.viewmodel.ImageRecognitionInputViewModel
import com.evvorix.neodaysdk.components.stack.purchasing.repository.PurchasingRepository
import com.evvorix.neodaysdk.components.stack.repository.CodeSubmissionRepository
import com.evvorix.neodaysdk.components.stack.repository.StackRepository
import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepository
import com.evvorix.neodaysdk.components.stack.usecases.CampaignCounterNumberUseCase
import com.evvorix.neodaysdk.components.stack.usecases.ConsumedByUseCase
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCase
import com.evvorix.neodaysdk.components.stack.usecases.GetStackDetailItemUseCase
import com.evvorix.neodaysdk.components.stack.usecases.GetTransactionHistoryUseCase
import com.evvorix.neodaysdk.components.stack.usecases.OnParticipationSuccessUseCase
import com.evvorix.neodaysdk.components.stack.usecases.ParticipateUseCase
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.components.upr.ui.fields.factory.UPRFieldViewFactoryRegistry
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidatorRegistry
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.components.useravatar.UserAvatarFetcher
import com.evvorix.neodaysdk.components.userperson.UserPersonViewModel
import com.evvorix.neodaysdk.features.authentication.INDAuthentication
import com.evvorix.neodaysdk.features.authentication.NDAuthentication
import com.evvorix.neodaysdk.features.campaigns.composer.StackDetailScreenComposer
import com.evvorix.neodaysdk.features.campaigns.composer.StackOverviewScreenComposer
import com.evvorix.neodaysdk.features.debug.NeoDaySDKDebugListener
import com.evvorix.neodaysdk.features.debug.NeoDaySDKDebugListenerProvider
import com.evvorix.neodaysdk.features.measurements.AnalyticsTracking
import com.evvorix.neodaysdk.features.measurements.AnalyticsTrackingRegistry
import com.evvorix.neodaysdk.features.measurements.IAnalyticsComposer
import com.evvorix.neodaysdk.features.measurements.NDAnalyticsTracker
import com.evvorix.neodaysdk.features.measurements.NeoDayAnalyticsTrackingListener
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.features.servertime.ServerTimeViewModel
import com.evvorix.neodaysdk.features.shop.RewardShopViewModel
import com.evvorix.neodaysdk.features.upr.UPRAuthenticationListener
import com.evvorix.neodaysdk.interfaces.FeedbackListener
import com.evvorix.neodaysdk.interfaces.NDNetworkErrorListener
import com.evvorix.neodaysdk.interfaces.NeedToAuthenticateListener
import com.evvorix.neodaysdk.interfaces.NeoDayDeepLinkListener
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.interfaces.SurveyListener
import com.evvorix.neodaysdk.networking.authenticator.TokenRefreshAuthenticator
import com.evvorix.neodaysdk.networking.interceptors.ClientTokenInterceptor
import com.evvorix.neodaysdk.networking.interceptors.UserTokenInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody

class NeoDaySDK(
	val config: NeoDaySDKConfig, context: Context,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
	/**
	 * Work launched from this scope runs on the injected dispatcher, which defaults to
	 * Dispatchers.IO. Tests can pass their own dispatcher.
	 */
	private val coroutineScope = CoroutineScope(dispatcher)
	private val tokensDataStore: DataStore<Preferences> = getTokensDataStore(context = context)
	private var networkErrorListener: NDNetworkErrorListener? = null
	var neoDayDeepLinkListener: NeoDayDeepLinkListener? = null
	internal var refreshTokenBaseListener: RefreshTokenBaseListener? = null
	internal val context = context

	// Companion object with helper functions
	companion object {
		val TAG: String = NeoDaySDK::class.java.simpleName
		/**
		 * A fixed string reported as the SDK version. It does not come from build metadata.
		 */
		val version: String
			get() = "1.7.17"
	}

	private var isInitialized: Boolean = false
	fun isInitialized(): Boolean = isInitialized

	/**
	 * Compose state, so UI that reads the login flag recomposes when it changes.
	 */
	internal var isLoggedIn = mutableStateOf<Boolean>(false)

	var feedbackListener: FeedbackListener? = null
	var surveyListener: SurveyListener? = null
	internal lateinit var customerCardViewModel: CustomerCardViewModel
		private set
	lateinit var siteStyle: SiteStyle
		private set

	var uprAuthenticationListener: UPRAuthenticationListener? = null
	private lateinit var tokenRefreshAuthenticator: TokenRefreshAuthenticator
	private lateinit var clientTokenInterceptor: ClientTokenInterceptor
	private lateinit var userTokenInterceptor: UserTokenInterceptor
	private lateinit var pubSubClient: PubSubClient

	var needToAuthenticateListener: NeedToAuthenticateListener? = null

	// SiteStyle related
	private lateinit var siteStyleRepository: SiteStyleRepository
	private lateinit var getSiteStyleUseCase: GetSiteStyleUseCase
	private lateinit var getFontFilesUseCase: GetFontFilesUseCase

	//ImageRecognitionInput related
	private lateinit var imageRecognitionInputViewModel: ImageRecognitionInputViewModel

	//CodeSubmission related
	private lateinit var codeSubmissionViewModel: CodeSubmissionViewModel
	private lateinit var codeSubmissionRepositoryRepository: CodeSubmissionRepository

	//Questionnaire related
	internal lateinit var questionnaireViewModel: QuestionnaireViewModel
	private lateinit var questionnaireRepository: QuestionnaireRepository
	private val surveyDisplaying: MutableState<Boolean> = mutableStateOf(false)
	private lateinit var questionnaireReservationChecker: QuestionnaireReservationChecker

	//Feedback related
	private lateinit var feedbackViewModel: FeedbackViewModel

	//Authentication related
	private var authCoreViewModel: AuthCoreViewModel
	internal var authentication: INDAuthentication
	private var localizationEndpoint: NDTranslationEndpoint

	//LoT related
	private lateinit var gamificationRepository: GamificationRepository
	private lateinit var gamificationViewModel: GamificationViewModel

	//Stack related
	private lateinit var stackRepository: StackRepository
	private lateinit var stackTransactionRepository: StackTransactionRepository
	private lateinit var stackTransactionViewModel: StackTransactionViewModel
	private lateinit var purchasingRepository: PurchasingRepository
	private lateinit var getTransactionHistoryUseCase: GetTransactionHistoryUseCase
	private lateinit var getBalanceUseCase: GetBalanceUseCase
	private lateinit var consumedByUseCase: ConsumedByUseCase
	private lateinit var participateUseCase: ParticipateUseCase
	private lateinit var onParticipationSuccessUseCase: OnParticipationSuccessUseCase
	private lateinit var getStackDetailItemUseCase: GetStackDetailItemUseCase
	private lateinit var getCampaignCounterNumberUseCase: CampaignCounterNumberUseCase
	private lateinit var gsrViewModel: GsrViewModel
	private lateinit var stackDetailScreenComposer: StackDetailScreenComposer
	private lateinit var stackOverviewScreenComposer: StackOverviewScreenComposer

	//Coupon related
	private lateinit var couponViewModel: CouponViewModel
	private lateinit var couponDetailScreenComposer: CouponDetailScreenComposer
	private lateinit var couponsOverviewScreenComposer: CouponsOverviewScreenComposer

	//User Person related
	private lateinit var userPersonViewModel: UserPersonViewModel
	internal lateinit var userAvatarFetcher: UserAvatarFetcher
		private set

	//UPR related
	private lateinit var uprViewModel: UPRViewModel
	internal lateinit var lotteryViewModel: LotteryViewModel
	private lateinit var rewardShopViewModel: RewardShopViewModel
	private lateinit var serverTimeViewModel: ServerTimeViewModel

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
		// A fetch starts only when no value is held yet. An existing value is returned as it is,
		// without a refresh.
		if (serverTimeViewModel.getServerDateTime().value == null) {
			serverTimeViewModel.getServerTime()
		}
		// This is the view model's state object, not a copy, so callers can observe it for the
		// value the fetch sets.
		return serverTimeViewModel.getServerDateTime()
	}

	/**
	 * The listener is held in Compose state, so composables that read it recompose when the app
	 * swaps it.
	 */
	private val _dataLoadingListener = mutableStateOf<SDKDataLoadingListener?>(null)

	private var _analyticsTrackerListener: MutableState<NeoDayAnalyticsTrackingListener?> =
		mutableStateOf(null)

	private val showFeedbackInternalHandler = ShowFeedbackInternalHandler()
	/**
	 * The client web URL is read from config once, when this object is built.
	 */
	private val showSurveyInternalHandler =
		ShowSurveyInternalHandler(config.gatewayConfig.clientWebURL)

	private val analyticsComposers = mutableListOf<IAnalyticsComposer>()

	// Forwards image submissions to the view model, or fails when it has not been set up yet
	private val imageRecognitionInputListener = object : ImageRecognitionInputListener {
		override fun submission(
			destination: String,
			processId: String,
			filename: String,
			fileRequestBody: RequestBody,
			onCompletion: (Result<Boolean>) -> Unit
		) {
			// The lateinit is checked through a property reference, so a submission that arrives
			// before the view model is set up fails through onCompletion instead of throwing.
			if (this@NeoDaySDK::imageRecognitionInputViewModel.isInitialized) {
				imageRecognitionInputViewModel.submission(destination, processId, filename, fileRequestBody, onCompletion)
			} else {
				onCompletion(Result.failure(Exception("imageRecognitionInputViewModel was not initialized!")))
			}
		}
	}

	init {
		// The same reporter goes to setupNetworking and registerActionReports, so the action
		// reports registered later are tied to the reporter given to networking.
		val reporter = NeoDayActionReporter()
		// Runs first because the next steps read NetworkingModule.endpointProvider and call the
		// lateinit tokenRefreshAuthenticator, which must be assigned before that call or Kotlin
		// throws UninitializedPropertyAccessException.
		setupNetworking(reporter)
		authCoreViewModel = AuthCoreModule(NetworkingModule.endpointProvider, dispatcher)
			.authProviderViewModelFactory.create(AuthCoreViewModel::class.java)
		authentication = NDAuthentication.initialize(authCoreViewModel)
		// Authentication can only be handed over once it exists, so this must follow the
		// NDAuthentication.initialize call above.
		tokenRefreshAuthenticator.setAuthentication(authentication)
		localizationEndpoint = NetworkingModule.endpointProvider.create(NDTranslationEndpoint::class.java)
		// Repositories, then use cases, then view models. Keep this order, because later layers
		// are set up after the ones they can depend on.
		setupRepositories()
		setupUseCases()
		setupViewModels()
		// These registries are reached through a shared instance rather than owned by this object.
		// Clearing before registering the defaults means a second NeoDaySDK starts from the
		// defaults, not from what an earlier instance left behind.
		UPRFieldViewFactoryRegistry.instance.apply {
			clear()
			registerDefaults()
		}
		UPRValidatorRegistry.instance.apply {
			clear()
			registerDefaults()
		}
		registerActionReports(reporter)
		// Trackers are registered before setupAnalyticsTrackers runs, and the
		// analyticsTrackerListener setter later looks one up by key.
		registerAnalyticsTrackers()
		setupAnalyticsTrackers()
		registerAppLayoutPlanFactories()
		registerCampaignTileFactories()
		registerCampaignHeaderButtonFactories()
		registerPaginationFactories()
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
			// The listener lives in a provider object rather than in this instance, so setting it
			// here replaces it for every NeoDaySDK.
			NeoDaySDKDebugListenerProvider.listener = value
		}

	/**
	 * An optional Listener to get notified whenever the SDK fetched data from the API
	 * or failed to do so.
	 */
	var dataLoadingListener: SDKDataLoadingListener?
		get() = _dataLoadingListener.value
		set(value) {
			_dataLoadingListener.value = value
		}

	var analyticsTrackerListener: NeoDayAnalyticsTrackingListener?
		get() = this._analyticsTrackerListener.value
		set(value) {
			_analyticsTrackerListener.value = value
			// Also update the registered tracker if it's an NDAnalyticsTracker
			val tracker: AnalyticsTracking? = AnalyticsTrackingRegistry.instance.getTracker("nd-analytics-tracker")
			if (tracker is NDAnalyticsTracker) {
				tracker.setListener(value)
			}
		}
}
