package com.evvorix.neodaysdk

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModel
import com.evvorix.neodaysdk.components.coupon.CouponModule
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModel
import com.evvorix.neodaysdk.components.customercard.viewmodel.CustomerCardViewModel
import com.evvorix.neodaysdk.components.feedback.viewmodel.FeedbackViewModel
import com.evvorix.neodaysdk.components.feedback.viewmodel.FeedbackViewModelFactory
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepository
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.mglottery.LotteryModule
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.networking.di.NetworkingModule
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository
import com.evvorix.neodaysdk.components.question.util.QuestionnaireReservationChecker
import com.evvorix.neodaysdk.components.question.viewmodel.QuestionnaireViewModel
import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepository
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetFontFilesUseCase
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetFontFilesUseCaseImpl
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetSiteStyleUseCase
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetSiteStyleUseCaseImpl
import com.evvorix.neodaysdk.components.stack.imagerecognition.networking.ImageRecognitionInputRepositoryImpl
import com.evvorix.neodaysdk.components.stack.imagerecognition.viewmodel.ImageRecognitionInputViewModel
import com.evvorix.neodaysdk.components.stack.networking.CodeSubmissionRepositoryImpl
import com.evvorix.neodaysdk.components.stack.purchasing.repository.PurchasingRepository
import com.evvorix.neodaysdk.components.stack.repository.CodeSubmissionRepository
import com.evvorix.neodaysdk.components.stack.repository.StackRepository
import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepository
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
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModelModule
import com.evvorix.neodaysdk.components.useravatar.UserAvatarFetcher
import com.evvorix.neodaysdk.components.userperson.UserPersonViewModel
import com.evvorix.neodaysdk.components.userperson.networking.UserPersonModule
import com.evvorix.neodaysdk.features.servertime.ServerTimeViewModel
import com.evvorix.neodaysdk.features.servertime.ServerTimeViewModelModule
import com.evvorix.neodaysdk.features.shop.RewardShopViewModel

class NeoDaySDK {
    // ViewModels - User exposed
    @SuppressLint("StaticFieldLeak")
    lateinit var gsrViewModel: GsrViewModel
        /**
         * Callers can read these view models, but only this class assigns them. Reading one before
         * setupViewModels has run throws UninitializedPropertyAccessException.
         */
        private set
    lateinit var uprViewModel: UPRViewModel
        private set
    lateinit var serverTimeViewModel: ServerTimeViewModel
        private set

    // ViewModels - Internal (Call use cases)
    @SuppressLint("StaticFieldLeak")
    private lateinit var stackTransactionViewModel: StackTransactionViewModel

    // Shared State
    @SuppressLint("StaticFieldLeak")
    lateinit var lotteryViewModel: LotteryViewModel

    /**
     * Nullable rather than lateinit, so it can be passed on while still unset.
     */
    @SuppressLint("StaticFieldLeak")
    var authCoreViewModel: AuthCoreViewModel? = null
    lateinit var questionnaireViewModel: QuestionnaireViewModel

    // Shared State Use Cases
    private lateinit var getBalanceUseCase: GetBalanceUseCase
    private lateinit var getTransactionHistoryUseCase: GetTransactionHistoryUseCase
    private lateinit var getCampaignCounterNumberUseCase: CampaignCounterNumberUseCase
    private lateinit var getStackDetailItemUseCase: GetStackDetailItemUseCase
    private lateinit var onParticipationSuccessUseCase: OnParticipationSuccessUseCase
    private lateinit var consumedByUseCase: ConsumedByUseCase
    private lateinit var getSiteStyleUseCase: GetSiteStyleUseCase
    private lateinit var getFontFilesUseCase: GetFontFilesUseCase
    private lateinit var participateUseCase: ParticipateUseCase

    // Repositories - Internal

    private lateinit var gamificationRepository: GamificationRepository
    private lateinit var purchasingRepository: PurchasingRepository
    private lateinit var stackRepository: StackRepository

    private lateinit var siteStyleRepository: SiteStyleRepository
    var isLoggedIn: MutableState<Boolean>

    // Config
    private val config: NeoDaySDKConfig

    // Feedback ViewModel
    @SuppressLint("StaticFieldLeak")
    lateinit var feedbackViewModel: FeedbackViewModel
        private set

    // Coupon ViewModel
    @SuppressLint("StaticFieldLeak")
    lateinit var couponViewModel: CouponViewModel
        private set

    // CodeSubmission
    @SuppressLint("StaticFieldLeak")
    lateinit var codeSubmissionViewModel: CodeSubmissionViewModel
        private set
    private lateinit var codeSubmissionRepositoryRepository: CodeSubmissionRepository

    // Rewards Shop ViewModel
    @SuppressLint("StaticFieldLeak")
    lateinit var rewardShopViewModel: RewardShopViewModel
        private set

    // Image Recognition ViewModel
    @SuppressLint("StaticFieldLeak")
    lateinit var imageRecognitionInputViewModel: ImageRecognitionInputViewModel
        private set

    // Customer Card ViewModel
    @SuppressLint("StaticFieldLeak")
    lateinit var customerCardViewModel: CustomerCardViewModel
        private set

    // User Person ViewModel
    @SuppressLint("StaticFieldLeak")
    lateinit var userPersonViewModel: UserPersonViewModel
        private set

    // Gamification
    @SuppressLint("StaticFieldLeak")
    lateinit var gamificationViewModel: GamificationViewModel
        private set

    // User Avatar
    lateinit var userAvatarFetcher: UserAvatarFetcher
        private set

    private lateinit var stackTransactionRepository: StackTransactionRepository
    private lateinit var questionnaireRepository: QuestionnaireRepository
    private lateinit var questionnaireReservationChecker: QuestionnaireReservationChecker

    companion object {
        fun getVersion(): String = "1.7.17"
    }

    /**
     * Sets up ViewModels.
     */
    private fun setupViewModels() {
        // Reads use cases and repositories assigned outside this method, so setupUseCases must run
        // first. Any lateinit read here before it is assigned throws
        // UninitializedPropertyAccessException.
        serverTimeViewModel = ServerTimeViewModelModule(
            endpointProvider = NetworkingModule.endpointProvider
        ).factory
            .create(modelClass = ServerTimeViewModel::class.java)
        // The server time request starts as soon as the view model exists, not when a caller first
        // reads it.
        serverTimeViewModel.getServerTime()
        feedbackViewModel =
            FeedbackViewModelFactory().create(modelClass = FeedbackViewModel::class.java)

        questionnaireViewModel = QuestionnaireViewModel(
            questionnaireRepository = questionnaireRepository
        )

        // The same MutableState instance is handed over, so writes to isLoggedIn are seen by
        // GsrViewModel without re-creating it.
        gsrViewModel = GsrViewModel(
            campaignRepository = stackRepository,
            isLoggedIn = isLoggedIn,
        )
        // getBalanceUseCase is also given to CustomerCardViewModel below, so both view models
        // share one instance.
        stackTransactionViewModel = StackTransactionViewModel.make(
            getBalanceUseCase = getBalanceUseCase,
            getTransactionHistoryUseCase = getTransactionHistoryUseCase
        )

        // A new repository local to this call. It is a separate instance from
        // codeSubmissionRepositoryRepository, which ParticipateUseCase receives.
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

        // The reward shop receives the client web URL as a plain string.
        rewardShopViewModel = RewardShopViewModel(
            baseUrl = config.gatewayConfig.clientWebURL.toString()
        )

        // authCoreViewModel is passed with its value at this moment, which may be null. Assigning
        // the property after setupViewModels has run does not reach the module built here.
        uprViewModel = UPRViewModelModule(
            endpointProvider = NetworkingModule.endpointProvider,
            authCoreViewModel = authCoreViewModel,
            clientId = config.gatewayConfig.clientId
        ).factory.create(UPRViewModel::class.java)

        val imageRecognitionRepository = ImageRecognitionInputRepositoryImpl.make(
            endpointProvider = NetworkingModule.endpointProvider
        )

        imageRecognitionInputViewModel =
            ImageRecognitionInputViewModel(repository = imageRecognitionRepository)

        customerCardViewModel = CustomerCardViewModel.make(
            getBalanceUseCase = getBalanceUseCase,
            endpointProvider = NetworkingModule.endpointProvider
        )

        userPersonViewModel = UserPersonModule(
            endpointProvider = NetworkingModule.endpointProvider
        ).userPersonViewModelFactory.create(modelClass = UserPersonViewModel::class.java)

        gamificationViewModel = GamificationViewModel(
            repository = gamificationRepository
        )

        userAvatarFetcher = UserAvatarFetcher(
            endpointProvider = NetworkingModule.endpointProvider
        )
    }

    /**
     * Sets up Use Cases.
     */
    private fun setupUseCases() {
        // Needs purchasingRepository, siteStyleRepository, stackTransactionRepository,
        // stackRepository, gamificationRepository, codeSubmissionRepositoryRepository and
        // questionnaireRepository already assigned.
        consumedByUseCase = ConsumedByUseCaseImpl(purchasingRepository = purchasingRepository)

        // The site style and font file use cases share one siteStyleRepository instance.
        getSiteStyleUseCase = GetSiteStyleUseCaseImpl(repository = siteStyleRepository)

        getFontFilesUseCase = GetFontFilesUseCaseImpl(repository = siteStyleRepository)

        getBalanceUseCase = GetBalanceUseCaseImpl(repository = stackTransactionRepository)

        getCampaignCounterNumberUseCase =
            CampaignCounterNumberUseCaseImpl(campaignsRepository = stackRepository)

        // The provider is a lambda, so gsrViewModel is read only when the use case calls it.
        // gsrViewModel is assigned later in setupViewModels, and calling the provider before that
        // throws UninitializedPropertyAccessException.
        getStackDetailItemUseCase = GetStackDetailItemUseCaseImpl(
            repository = stackRepository,
            campaignViewModelProvider = { gsrViewModel }
        )

        getTransactionHistoryUseCase =
            GetTransactionHistoryUseCaseImpl(repository = stackTransactionRepository)

        // Must stay after getStackDetailItemUseCase, whose current value is passed in.
        // loadCampaigns goes in as a function reference, so it runs only when this use case
        // invokes it.
        onParticipationSuccessUseCase = OnParticipationSuccessUseCaseImpl(
            getStackDetailItemUseCase = getStackDetailItemUseCase,
            gamificationRepository = gamificationRepository,
            loadCampaigns = ::loadCampaigns
        )

        // Must stay after onParticipationSuccessUseCase and getStackDetailItemUseCase, because
        // their current values are passed in.
        participateUseCase = ParticipateUseCaseImpl(
            codeSubmissionRepository = codeSubmissionRepositoryRepository,
            onParticipationSuccessUseCase = onParticipationSuccessUseCase,
            getStackDetailItemUseCase = getStackDetailItemUseCase
        )

        questionnaireReservationChecker = QuestionnaireReservationChecker(
            questionnaireRepository = questionnaireRepository,
        )
    }

    /**
     * Loads campaigns.
     * @param onCompletion The callback to invoke after the campaigns are loaded.
     */
    private fun loadCampaigns(onCompletion: ((Result<Boolean>) -> Unit)? = null) {
        // The busy flag is cleared in the callback before the result is inspected, so it returns
        // to false on both success and failure.
        dataLoadingListener?.isBusyLoading(true)
        gsrViewModel.getCampaigns { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                // getOrThrow rethrows the failure's exception, and the catch below turns it back
                // into Result.failure. A success always reports true.
                result.getOrThrow()
                onCompletion?.invoke(Result.success(true))
            } catch (e: Exception) {
                e.printStackTrace()
                onCompletion?.invoke(Result.failure(e))
            }
        }
    }

}
