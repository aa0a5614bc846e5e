package com.evvorix.neodaysdk

import androidx.compose.runtime.mutableStateOf
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.factory.LotteryTicketsBlockTileFactory
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDTranslationEndpoint
import com.evvorix.neodaysdk.components.networking.di.NetworkingModule
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetFontFilesUseCase
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetSiteStyleUseCase
import com.evvorix.neodaysdk.components.stack.imagerecognition.ui.ImageRecognitionInputMethodFactory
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
import com.evvorix.neodaysdk.components.stack.usecases.ConsumedByUseCase
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.components.useravatar.UserAvatarFetcher
import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint
import com.evvorix.neodaysdk.features.authentication.INDAuthentication
import com.evvorix.neodaysdk.features.campaigns.composer.StackDetailScreenComposer
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Construction goes through a private constructor. The config is read while tile and action-button
 * factories are built, so its campaign config and date format are fixed into them at registration.
 */
class NeoDaySDK private constructor(private val config: NeoDaySDKConfig) {
    /**
     * This single IO-dispatcher scope is shared by the image recognition listener and by the
     * consume-detected and button input factories, so their work runs off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private lateinit var getFontFilesUseCase: GetFontFilesUseCase
        private set
    private lateinit var localizationEndpoint: NDTranslationEndpoint

    private lateinit var getCampaignCounterNumberUseCase: CampaignCounterNumberUseCase

    internal fun setGetFontFilesUseCase(getFontFilesUseCase: GetFontFilesUseCase) {
        this.getFontFilesUseCase = getFontFilesUseCase
    }

    internal fun setLocalizationEndpoint(newEndpoint: NDTranslationEndpoint) {
        this.localizationEndpoint = newEndpoint
    }

    private lateinit var getSiteStyleUseCase: GetSiteStyleUseCase

    internal fun setGetSiteStyleUseCase(getSiteStyleUseCase: GetSiteStyleUseCase) {
        this.getSiteStyleUseCase = getSiteStyleUseCase
    }

    private lateinit var authentication: INDAuthentication

    internal fun setAuthentication(authentication: INDAuthentication) {
        this.authentication = authentication
    }

    private lateinit var userAvatarFetcher: UserAvatarFetcher

    internal fun setUserAvatarFetcher(userAvatarFetcher: UserAvatarFetcher) {
        this.userAvatarFetcher = userAvatarFetcher
    }

    companion object {
        /**
         * This is a getter over a constant, so it returns the same string on every read and needs
         * no instance.
         */
        val version: String
            get() = "1.7.17"

        /**
         * The tag is derived from the class name. Renaming the class changes the tag used in logs.
         */
        val TAG: String = NeoDaySDK::class.java.simpleName
    }

    /**
     * The state holder itself, not its current value, is handed to the factories. Replacing the
     * listener later is then seen by every factory already registered.
     */
    private val _dataLoadingListener = mutableStateOf<SDKDataLoadingListener>(libraryDataLoadingListener())
    /**
     * Property initializers run in declaration order. The coroutineScope must stay declared above
     * this line, or the listener would receive it before it is assigned.
     */
    private val imageRecognitionInputListener = NeoDaySDKImageRecognitionInputListener(this.coroutineScope)

    private lateinit var lotteryViewModel: LotteryViewModel

    private lateinit var consumedByUseCase: ConsumedByUseCase

    private lateinit var stackTransactionViewModel: StackTransactionViewModel

    private fun registerInputMethods() {
        val inputMethodRegistry = InputMethodFactoryRegistry.getInstance()
        // The registry is obtained through getInstance, so its contents outlive this object.
        // Clearing first leaves exactly the factories below after this runs, with none kept from
        // an earlier call.
        inputMethodRegistry.clear()

        // Register UPPC Input Method
        inputMethodRegistry.registerFactory("uppc-input-method", UPPCInputMethodFactory())

        // Register QR Input Method
        inputMethodRegistry.registerFactory("qr-uppc-input-method", QRUPPCInputMethodFactory())

        // consumedByUseCase and stackTransactionViewModel are lateinit and read right here. They
        // must be assigned before this method runs, or an UninitializedPropertyAccessException is
        // thrown.
        inputMethodRegistry.registerFactory(
            "consume-detected-input-method",
            ConsumedByInputMethodFactory(
                coroutineScope = coroutineScope,
                consumedByUseCase = consumedByUseCase,
                stackTransactionViewModel = stackTransactionViewModel,
                loadingListener = _dataLoadingListener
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


        // The provider is read once, at registration. The button factory keeps this instance even
        // if NetworkingModule later exposes a different one.
        val endpointProvider = NetworkingModule.endpointProvider
        val buttonInputMethodFactory = ButtonInputMethodFactory(
            coroutineScope = coroutineScope,
            endpointProvider = endpointProvider,
            onButtonTapped = ButtonInputHandler(neoDaySDK = this)
        )

        inputMethodRegistry.registerFactory(
            identifier = "button-input-method",
            factory = buttonInputMethodFactory
        )

        // Register Questionnaire Input Method
        val questionnaireInputMethodFactory = QuestionnaireInputMethodFactory(
            onSubmit = QuestionnaireInputHandler(neoDaySDK = this)
        )

        inputMethodRegistry.registerFactory(
            identifier = "questionnaire-input-method",
            factory = questionnaireInputMethodFactory
        )

        // Register Image Recognition Input Method
        val imageRecognitionInputMethodFactory = ImageRecognitionInputMethodFactory(
            imageRecognitionInputListener = imageRecognitionInputListener
        )

        inputMethodRegistry.registerFactory(
            identifier = "image-recognition-input-method",
            factory = imageRecognitionInputMethodFactory
        )

        InputMethodFactoryRegistry.getInstance().registerFactory(
            "multiple-input-methods", MultipleInputMethodFactory()
        )
    }

    /**
     * This method will register out-of-the-box tile factories for campaign details screen.
     */
    private fun registerCampaignTileFactories() {
        val registry = CampaignDetailsTileFactoryRegistry.getInstance()
        // Same reason as for input methods: the shared registry is emptied so repeated
        // registration replaces entries rather than keeping older factories.
        registry.clear()

        registry.register("campaign-details-blocks-tile", BlocksTileFactory())
        registry.register("campaign-details-cta-tile", CTATileFactory())
        registry.register("campaign-details-description-tile", DescriptionTileFactory())
        registry.register("campaign-details-divider-tile", DividerTileFactory())

        // The config values are copied into the factories when they are created. A later change to
        // the config object's fields only matters if those fields are themselves mutable.
        registry.register(
            "campaign-header-tile-factory",
            HeaderTileFactory(config.campaignConfig)
        )

        registry.register(
            "campaign-details-period-tile",
            PeriodTileFactory(config.preferredDateFormat)
        )

        registry.register("campaign-details-spacer-tile", SpacerTileFactory())
        registry.register("campaign-details-terms-tile", TermsTileFactory())

        registry.register(
            "login-to-participate-tile-factory",
            LoginToParticipateTileFactory(
                loginToParticipateHandler = LoginToParticipateHandler(
                    neoDaySDK = this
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

        // getCampaignCounterNumberUseCase is lateinit and read eagerly. It must be set before this
        // method runs.
        registry.register(
            "campaign-visualization-tile-factory",
            CampaignVisualizationTileFactory(
                getCampaignCounterNumberUseCase = getCampaignCounterNumberUseCase
            )
        )

        // lotteryViewModel is read now and must already be assigned. stackDetailScreenComposer is
        // read only inside the tap callback, so it may still be unassigned at registration.
        registry.register(
            "lottery-tickets-block",
            LotteryTicketsBlockTileFactory(
                lotteryViewModel = lotteryViewModel,
                onLotteryTicketsButtonTapped = LotteryTicketsHandler(neoDaySDK = this),
                onTappedLotteryTickets = { detailItem ->
                    if (this::stackDetailScreenComposer.isInitialized) {
                        // The composer is looked up when the tap happens, not captured at
                        // registration. A tap that arrives before it is assigned is silently
                        // ignored rather than throwing.
                        stackDetailScreenComposer.onTappedTickets(detailItem)
                    }
                }
            )
        )

        registry.register(
            "need-to-login-tile-factory",
            NeedToLoginTileFactory(
                onTappedNeedToLogin = NeedToLoginHandler(neoDaySDK = this)
            )
        )
    }

    /**
     * This method will register out-of-the-box app layout plan factories for composing the stack detail screen.
     * There is only one plan.
     */
    private fun registerAppLayoutPlanFactories() {
        val registry = CampaignTypeAppLayoutRegistry.getInstance()
        // This registry is not cleared before registering, unlike the others. "app-layout-a" is
        // the only plan added.
        registry.register("app-layout-a", NeoDayLayoutAPlan())
    }

    private fun registerCampaignHeaderButtonFactories() {
        val registry = CampaignActionButtonRegistry.getInstance()
        registry.clear()

        // Both action buttons share config.campaignConfig.buttonFactory, so they are built by the
        // same host-supplied button factory.
        registry.register(
            CampaignActionType.INFO,
            InfoActionButtonFactory(
                handler = InfoHandler(neoDaySDK = this),
                buttonFactory = config.campaignConfig.buttonFactory,
                onTappedInfo = { item ->
                    if (this::stackDetailScreenComposer.isInitialized) {
                        // Guarded the same way as the lottery tickets callback: with no composer
                        // yet, the info tap does nothing.
                        stackDetailScreenComposer.onTappedInfo(item)
                    }
                }
            )
        )

        registry.register(
            CampaignActionType.REWARD,
            RewardHistoryActionButtonFactory(
                handler = RewardHandler(this),
                buttonFactory = config.campaignConfig.buttonFactory,
                onTappedRewardHistory = { item ->
                    if (this::stackDetailScreenComposer.isInitialized) {
                        // Guarded the same way: with no composer yet, the reward history tap does
                        // nothing.
                        stackDetailScreenComposer.onTappedRewards(item)
                    }
                }
            )
        )
    }

    private lateinit var gamificationViewModel: GamificationViewModel
    private lateinit var stackDetailScreenComposer: StackDetailScreenComposer
    /**
     * Unlike the tap callbacks, this method passes stackDetailScreenComposer and
     * gamificationViewModel directly. Both lateinit fields must be assigned before it runs, or it
     * throws.
     */
    private fun registerVisualizationFactories() {
        val registry = CampaignVisualizationFactoryRegistry.getInstance()
        registry.clear()
        // The scratch card factory gets the composer instance assigned at this moment. Reassigning
        // the field afterwards does not reach this factory.
        registry.register(
            "scratch-card",
            ScratchCardVisualizationFactory(
                viewModel = gamificationViewModel,
                loadingListener = _dataLoadingListener,
                detailScreenComposer = stackDetailScreenComposer
            )
        )

        registry.register("wheel-of-fortune", WheelOfFortuneVisualizationFactory())
        registry.register("challenge-visualization-a", ChallengeVisualizationFactory())
    }

    private fun registerPaginationFactories() {
        // The registry is cleared so that "dots" is the only pagination factory present after
        // registration.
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
     * This only forwards to authenticateUser. The returned Job and the completion callback (which
     * receives a nullable Throwable) behave exactly as they do for that method.
     */
    fun initialize(
        authenticationEndpoint: CustomerAuthenticationEndpoint,
        completion: (Throwable?) -> Unit
    ): Job = authenticateUser(authenticationEndpoint, completion)
}
