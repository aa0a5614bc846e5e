package com.evvorix.neodaysdk

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.PubSubClient
import com.evvorix.neodaysdk.components.actionreport.GamificationActionReporter
import com.evvorix.neodaysdk.components.actionreport.NeoDayActionReporter
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.ndlocalization.NDTranslationEndpoint
import com.evvorix.neodaysdk.components.networking.di.NetworkingModule
import com.evvorix.neodaysdk.components.networking.provider.retrofit.RetrofitEndpointProviderFactory
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetFontFilesUseCase
import com.evvorix.neodaysdk.components.sitestyle.usecases.GetSiteStyleUseCase
import com.evvorix.neodaysdk.features.measurements.AnalyticsTrackingRegistry
import com.evvorix.neodaysdk.features.measurements.NDAnalyticsTracker
import com.evvorix.neodaysdk.interfaces.NDNetworkErrorListener
import com.evvorix.neodaysdk.interfaces.NeedToAuthenticateListener
import com.evvorix.neodaysdk.networking.authenticator.TokenRefreshAuthenticator
import com.evvorix.neodaysdk.networking.interceptors.ActionReportInterceptor
import com.evvorix.neodaysdk.networking.interceptors.ClientTokenInterceptor
import com.evvorix.neodaysdk.networking.interceptors.LocaleInterceptor
import com.evvorix.neodaysdk.networking.interceptors.NeoDaySDKVersionInterceptor
import com.evvorix.neodaysdk.networking.interceptors.NoConnectionInterceptor
import com.evvorix.neodaysdk.networking.interceptors.SiteTokenInterceptor
import com.evvorix.neodaysdk.networking.interceptors.UserTokenInterceptor
import com.evvorix.neodaysdk.util.getFontFilesDir
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import okhttp3.Interceptor

/** 
 * Entry point class for interacting with the NeoDay SDK.
 *
 * Use this class to initialize the SDK via [initialize].
 */
class NeoDaySDK private constructor(
    private val context: Context,
    private val config: NeoDaySDKConfig,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val tokensDataStore: DataStore<Preferences>,
) {
    companion object {
        val TAG: String = NeoDaySDK::class.java.simpleName

        /**
         * This is the value sent with every request by NeoDaySDKVersionInterceptor.
         */
        val version: String
            get() = "1.7.17"

    }

    private var siteStyle: SiteStyle? = null
    private var isInitialized = false

    private var localizationEndpoint: NDTranslationEndpoint? = null
    private var networkErrorListener: NDNetworkErrorListener? = null
    private var needToAuthenticateListener: NeedToAuthenticateListener? = null
    private lateinit var pubSubClient: PubSubClient

    private lateinit var tokenRefreshAuthenticator: TokenRefreshAuthenticator
    private lateinit var clientTokenInterceptor: ClientTokenInterceptor
    private lateinit var userTokenInterceptor: UserTokenInterceptor

    private lateinit var getSiteStyleUseCase: GetSiteStyleUseCase
    private lateinit var getFontFilesUseCase: GetFontFilesUseCase

    /** 
     * Internal function to build the [RetrofitEndpointProvider] that is used in the complete [NeoDaySDK].
     *
     */
    private fun setupNetworking(neoDayActionReporter: NeoDayActionReporter) {
        userTokenInterceptor = UserTokenInterceptor(
            accessTokenFlow = tokensDataStore.data.map { preferences ->
                preferences[stringPreferencesKey(DataStorePathConfig.USER_ACCESS_TOKEN)]
            },
            // In those requests the `user_access_token` should not be set.
            doNotApplyTo = listOf(
                "/api/1/oauth2/access_token",
                "/api/1/time",
            ),
        )
        // Unlike the user token, the client token is attached to every request.
        clientTokenInterceptor = ClientTokenInterceptor(
            accessTokenFlow = tokensDataStore.data.map { preferences ->
                preferences[stringPreferencesKey(DataStorePathConfig.CLIENT_TOKEN)]
            },
            doNotApplyTo = emptyList(),
        )
        tokenRefreshAuthenticator = TokenRefreshAuthenticator(
            clientId = config.gatewayConfig.clientId,
            context = context,
            onTokenRefreshKeyValue = { refreshNewTokenResult ->
                try {
                    // Turns a failed refresh into an exception so that one catch block handles
                    // every failure path.
                    val authenticationToken = refreshNewTokenResult.getOrThrow()

                    // The listeners run synchronously in the refresh callback, before the
                    // follow-up coroutine is launched.
                    getRefreshTokenBaseListener()?.onTokenRefreshed(authenticationToken)

                    coroutineScope.launch {
                        refreshTokenSucceeded()
                    }
                } catch (e: Exception) {
                    getRefreshTokenBaseListener()?.onTokenRefreshFailed(e)

                    // A failed refresh notifies the refresh listener and then asks for a fresh
                    // authentication, in that order.
                    getNeedToAuthenticateListener()?.needToAuthenticate()

                    coroutineScope.launch {
                        refreshTokenFailed()
                    }
                }
            },
        )
        // The networking stack is replaced as a whole on each setup; the interceptors and
        // authenticator are built fresh from the current config.
        NetworkingModule.endpointProvider =
            RetrofitEndpointProviderFactory(
                baseUrl = config.gatewayConfig.gateway.toString(),
                interceptors = arrayOf<Interceptor>(
                    userTokenInterceptor,
                    clientTokenInterceptor,
                    LocaleInterceptor(config.preferredLocale),
                    NeoDaySDKVersionInterceptor(version = version),
                    NoConnectionInterceptor(
                        onFailure = { networkErrorListener?.onNoConnection(it) },
                        doNotApplyTo = listOf("/api/1/magic-link/nonce"),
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
        val siteStyleResponse: Result<SiteStyleResponse> =
            getSiteStyleUseCase.execute(config.gatewayConfig.siteStyleId)

        // The style must be stored before the steps below, because both read it back through
        // getSiteStyle().
        siteStyle = SiteStyle.createFrom(siteStyleConfig = siteStyleResponse.getOrThrow().styles)

        // We build the `BackOfficeNonSuppliedConfig` here.
        BackOfficeNonSuppliedConfig.initialize(
            siteStyle = getSiteStyle(),
            preferredDateFormat = config.preferredDateFormat,
        )

        // getOrThrow() routes a font download failure to the catch below, so setup reports failure
        // even though the style is already stored.
        getFontFilesUseCase.execute(
            siteStyle = getSiteStyle(),
            destinationPath = context.getFontFilesDir(),
        ).getOrThrow()

        Result.success(true)
    } catch (clientError: Throwable) {
        Result.failure(
            Exception(
                "Failed to setup SiteStyle.",
                clientError,
            ),
        )
    }

    private suspend fun setupNDLocalization(): Result<Boolean> {
        // Initialization happens only once, so a localizationEndpoint that changes after the first
        // setup is not passed on.
        if (!NDLocalization.isInitialized()) {
            NDLocalization.initialize(
                translationEndpoint = localizationEndpoint,
            )
        }

        // Stays success(false) if the callback is never invoked before the fetch job completes, so
        // a fetch that reports nothing is not treated as a failure.
        var result: Result<Boolean> = Result.success(false)

        // Wait for the translations to be fetched; the callback stores the outcome.
        NDLocalization.instance.fetchTranslations(callback = { fetchResult -> result = fetchResult })
            .join()

        return result
    }

    private suspend fun setupPubSub() {
        // On a repeated setup the existing client is unsubscribed and reused, so the feedback and
        // error handlers from its first creation stay in place.
        if (::pubSubClient.isInitialized) {
            pubSubClient.unsubscribe()
        } else {
            pubSubClient = PubSubClient(
                gatewayUrl = config.gatewayConfig.gateway.toString(),
                feedbackHandler = pubSubFeedbackHandler(),
                errorHandler = pubSubErrorHandler(),
            )
        }

        // With no stored token, or a blank access token, setup stops here; a client unsubscribed
        // above then stays unsubscribed.
        val token = retrieveStoredToken().first() ?: return

        if (token.accessToken.isBlank()) return

        pubSubClient.setUp(
            bearerToken = token.accessToken,
            endpointProvider = NetworkingModule.endpointProvider,
            dispatcher = dispatcher,
        )
    }

    /** 
     * Internal function register the [ActionReportable]s at the [NeoDayActionReporter]
     */
    private fun registerActionReports(neoDayActionReporter: NeoDayActionReporter) {
        neoDayActionReporter.register(
            reporter = GamificationActionReporter(gamificationHandler()),
        )
    }

    /** 
     * Internal function to register the [NDAnalyticsTracker] in the [AnalyticsTrackingRegistry].
     */
    private fun registerAnalyticsTrackers() {
        // The registry is a shared instance, so clearing it removes every tracker, not just the
        // one registered here.
        val trackerRegistry = AnalyticsTrackingRegistry.instance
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
            trackerName = "nd-analytics-tracker",
            tracker = NDAnalyticsTracker(
                listener = getAnalyticsTrackerListener(),
            ),
        )
    }
}
