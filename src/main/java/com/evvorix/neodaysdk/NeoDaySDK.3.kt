package com.evvorix.neodaysdk

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.SDKNotInitializedException
import com.evvorix.neodaysdk.classes.UnknownException
import com.evvorix.neodaysdk.components.stack.usecases.ParticipateUseCase
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint
import com.evvorix.neodaysdk.features.authentication.INDAuthentication
import com.evvorix.neodaysdk.features.shop.RewardShopViewModel
import com.evvorix.neodaysdk.util.DateTimeFormatUtil
import com.evvorix.neodaysdk.util.ParticipationMethod
import com.evvorix.neodaysdk.util.exceptionOr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NeoDaySDK {

    /**
     * Log tag and version of the SDK.
     */
    companion object {
        /**
         * simpleName is nullable, so TAG is a String?.
         */
        val TAG = NeoDaySDK::class.simpleName

        val version: String
            get() = "1.7.17"
    }

    /**
     * Initialization status of the SDK. Default is `false`.
     *
     * Becomes `true` after the components were set up by one of the authentication methods.
     */
    var isInitialized: Boolean = false
        private set


    /**
     * Context of the application.
     */
    internal val context: Context

    /**
     * Main coroutine scope for the SDK.
     */
    private val coroutineScope: CoroutineScope

    /**
     * Holds the authentication instance of the SDK.
     */
    internal var authentication: INDAuthentication

    /**
     * Holds the configuration of the SDK.
     */
    val config: NeoDaySDKConfig

    /**
     * Holds the use case for participating.
     */
    private lateinit var participateUseCase: ParticipateUseCase


    /**
     * View model for the reward shop component.
     */
    private lateinit var rewardShopViewModel: RewardShopViewModel

    /**
     * Login status of the user. Becomes `true` after a successful login.
     */
    internal var isLoggedIn: MutableState<Boolean> = mutableStateOf(false)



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
       // Delegates to the token overload, so the date format check and login handling are the
       // same.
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
        return this.coroutineScope.launch {
            // The date format is checked before anything else, so an invalid pattern completes
            // with an error and leaves the endpoint, the stored token, the login state and
            // isInitialized untouched.
            if (!DateTimeFormatUtil.isValidPattern(this@NeoDaySDK.config.preferredDateFormat)) {
                completion(Exception("Invalid preferredDateFormat pattern"))
                return@launch
            }
            this@NeoDaySDK.authentication.addCustomerEndpoint(authenticationEndpoint)
            try {
                // getOrThrow turns a failed Result into an exception that the catch below passes
                // to completion, so isInitialized is not set on that path.
                val token = this@NeoDaySDK.authentication.authenticate().getOrThrow()
                this@NeoDaySDK.authentication.store(token, context = this@NeoDaySDK.context)
                // Login state is set only after the token is stored, and before setupComponents
                // runs.
                this@NeoDaySDK.isLoggedIn.value = true
                val setupResult = this@NeoDaySDK.setupComponents()
                if (setupResult.isSuccess) {
                    // isInitialized is set only when setup succeeds; a failed setup leaves its
                    // previous value.
                    isInitialized = true
                    completion(null)
                } else {
                    // UnknownException is the fallback passed to exceptionOr for a failed setup.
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
        return this.coroutineScope.launch {
            if (!DateTimeFormatUtil.isValidPattern(this@NeoDaySDK.config.preferredDateFormat)) {
                completion(Exception("Invalid preferredDateFormat pattern"))
                return@launch
            }
            this@NeoDaySDK.authentication.store(token, context = this@NeoDaySDK.context)
            // A blank access token is still stored, but the user counts as logged out.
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
        return this.coroutineScope.launch {
            if (!DateTimeFormatUtil.isValidPattern(this@NeoDaySDK.config.preferredDateFormat)) {
                completion(Exception("Invalid preferredDateFormat pattern"))
                return@launch
            }
            this@NeoDaySDK.isLoggedIn.value = false
            // Logged-out state and cleared web view data are in place before setupComponents runs.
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
    fun authenticateWithToken(token: AuthenticationToken): Job {
        // Unlike authenticateUser, this reports problems by throwing on the calling thread instead
        // of through a completion callback.
        if (!isInitialized) {
            throw Exception("Must call one of the initialize methods first.")
        }

        if (!DateTimeFormatUtil.isValidPattern(this.config.preferredDateFormat)) {
            throw Exception("Invalid preferredDateFormat pattern")
        }

        // The empty completion means errors from the launched job are not reported to the caller.
        val job = this.authenticateUser(
            token
        ) { }

        return job
    }



    /**
     * Removes the stored token from [authentication].
     *
     * Calling this method ends the session and reloads the component data.
     *
     * @return The [Job] representing the coroutine.
     */
    fun removeToken(): Job {
        // Throws synchronously when the SDK was never initialized, before any coroutine is
        // launched.
        if (!isInitialized) {
            throw Exception("Must call one of the initialize methods first.")
        }
        return this.coroutineScope.launch {
            // The token is deleted before the login flag changes and components reload, so the
            // reload runs logged out.
            this@NeoDaySDK.authentication.deleteToken(context)
            this@NeoDaySDK.isLoggedIn.value = false
            this@NeoDaySDK.rewardShopViewModel.clearWebViewData()
            // Reloads with loadComponents rather than setupComponents, and isInitialized stays
            // true.
            this@NeoDaySDK.loadComponents()
        }

    }


    /**
     * Retrieves the stored token from [authentication].
     *
     * @return A [Flow] of the stored [AuthenticationToken].
     */
    fun retrieveStoredToken(): Flow<AuthenticationToken> {
       // No initialization check here; the Flow comes straight from authentication.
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
        // Unlike removeToken, an uninitialized SDK is reported through the callback instead of
        // thrown.
        if (!isInitialized) {
            onCompletion(Result.failure(SDKNotInitializedException()))
            return
        }
        this.coroutineScope.launch {
            // The busy flag brackets execute; it is reset only after onCompletion returns, so the
            // callback runs while loading is still reported.
            this@NeoDaySDK.dataLoadingListener?.isBusyLoading(true)
            val result = this@NeoDaySDK.participateUseCase.execute(participationMethod)
            onCompletion(result)
            this@NeoDaySDK.dataLoadingListener?.isBusyLoading(false)
        }
    }


}
