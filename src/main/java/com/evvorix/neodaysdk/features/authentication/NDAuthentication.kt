/*
 * Keeps the SDK's authentication token: it reads, writes and clears the access token, refresh
 * token and expiry in a preferences DataStore, and gets new tokens through a view model.
 * authenticate needs an endpoint set first through addCustomerEndpoint. It asks the request for an
 * authorization URL, passes that URL to signedTokenExchange, and waits for that job before reading
 * what the callback stored. refreshToken uses the same callback-then-join pattern. The companion
 * keeps the instance most recently built by initialize.
 */
package com.evvorix.neodaysdk.features.authentication

import android.content.Context

import androidx.datastore.preferences.core.edit

import com.evvorix.neodaysdk.classes.KEY_ACCESS_TOKEN
import com.evvorix.neodaysdk.classes.KEY_REFRESH_TOKEN
import com.evvorix.neodaysdk.classes.KEY_TOKEN_EXPIRATION
import com.evvorix.neodaysdk.classes.UnknownException
import com.evvorix.neodaysdk.classes.tokensDataStore
import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModel
import com.evvorix.neodaysdk.features.authentication.networking.AuthenticationAPI
import com.evvorix.neodaysdk.features.authentication.networking.AuthenticationRequest
import com.evvorix.neodaysdk.features.authentication.networking.AuthenticationRequestImpl
import com.evvorix.neodaysdk.features.authentication.networking.RetrofitInstance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime

class NDAuthentication(private val authRequest: AuthenticationRequest, val authCoreViewModel: AuthCoreViewModel) : INDAuthentication {

    private var customerAuthenticationEndpoint: CustomerAuthenticationEndpoint? = null

    override val customerEndpoint get() = customerAuthenticationEndpoint

    override fun addCustomerEndpoint(endpoint: CustomerAuthenticationEndpoint) {
        customerAuthenticationEndpoint = endpoint
    }

    override fun retrieveToken(context: Context): Flow<AuthenticationToken?> {
        return context.tokensDataStore.data.map {
            val accessToken = it[KEY_ACCESS_TOKEN]
            val refreshToken = it[KEY_REFRESH_TOKEN]
            val expirationTimeStamp = it[KEY_TOKEN_EXPIRATION]
            // A token is emitted only when all three keys are present, so a missing key, as after
            // deleteToken, gives null.
            if (accessToken != null && refreshToken != null && expirationTimeStamp != null) {
                AuthenticationToken(accessToken, DateTime(expirationTimeStamp), refreshToken)
            } else null
        }
    }

    override suspend fun store(token: AuthenticationToken, context: Context) {
        context.tokensDataStore.edit {
            it[KEY_ACCESS_TOKEN] = token.accessToken
            it[KEY_REFRESH_TOKEN] = token.refreshToken
            // The expiry is saved as epoch milliseconds, which retrieveToken turns back into a
            // DateTime.
            it[KEY_TOKEN_EXPIRATION] = token.accessTokenExpirationDate.millis
        }
    }

    override suspend fun deleteToken(context: Context) {
        context.tokensDataStore.edit {
            it.remove(KEY_ACCESS_TOKEN)
            it.remove(KEY_REFRESH_TOKEN)
            it.remove(KEY_TOKEN_EXPIRATION)
        }
    }

    override suspend fun authenticate() : Result<AuthenticationToken> {
        // With no endpoint set, this returns a failure before any network request is made.
        val endpoint = customerAuthenticationEndpoint ?: return Result.failure(Exception("endpoint <CustomerAuthenticationEndpoint> not set"))
        return try {
            // getOrThrow turns a failed Result into an exception, which the outer catch converts
            // back into Result.failure.
            val authorizationUrl = authRequest.authenticate(endpoint).getOrThrow()

            // Filled in by the exchange callback; stays null if the callback never ran
            var result : Result<AuthenticationToken>? = null
            authCoreViewModel.signedTokenExchange(authorizationUrl) { accessTokenResult ->
                result = try {
                    Result.success(AuthenticationToken(accessTokenResult.getOrThrow()))
                } catch (ex: Exception) {
                    Result.failure(ex)
                }
            }.join()

            result ?: Result.failure(UnknownException())
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    /**
     * Works like authenticate's exchange step, but goes straight to the view model with the given
     * refresh token and client id.
     */
    override suspend fun refreshToken(token: String, clientId: String): Result<AuthenticationToken> {
        var result: Result<AuthenticationToken>? = null

        authCoreViewModel.refreshToken(token, clientId) {
            result = try {
                Result.success(AuthenticationToken(it.getOrThrow()))
            } catch (ex: Exception) {
                Result.failure(ex)
            }
        }.join()

        // UnknownException covers a job that ended without calling the callback.
        return result ?: Result.failure(UnknownException())
    }

    companion object {
        private var instance : NDAuthentication? = null

        /**
         * True once initialize has been called at least once.
         */
        fun isInitialized() = instance != null
        /**
         * Each call builds a new instance and replaces the stored one. When no request is passed,
         * a default one backed by Retrofit is created.
         */
        fun initialize(authCoreViewModel: AuthCoreViewModel, authRequest: AuthenticationRequest? = null) : NDAuthentication {
            val authentication = NDAuthentication(authRequest ?: makeAuthenticationRequest(), authCoreViewModel)
            instance = authentication
            return authentication
        }

        private fun makeAuthenticationRequest(): AuthenticationRequest {
            // Uses the shared Retrofit instance to build the AuthenticationAPI implementation that
            // the default request wraps.
            val api = RetrofitInstance.instance.create(AuthenticationAPI::class.java)
            return AuthenticationRequestImpl(api)
        }
    }
}
