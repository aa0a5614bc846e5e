/*
 * OkHttp calls authenticate after an authentication challenge; returning a request retries it with
 * new headers, returning null gives up. The stored token is read first, and nothing is retried for
 * requests sent without Authorization, for blank tokens, or for 401s from the customer or
 * oauth2/access_token paths. A sent token that differs from the stored one is simply swapped for
 * it. Otherwise a new token is fetched, stored and used, with the outcome reported through
 * onCompletion.
 */
package com.evvorix.neodaysdk.networking.authenticator

import android.content.Context
import android.util.Log

import com.evvorix.neodaysdk.classes.SDKNotInitializedException
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.authentication.INDAuthentication

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenRefreshAuthenticator(
    private val clientId: String,
    private val context: Context,
    private val onCompletion: (Result<AuthenticationToken>) -> Unit
) : Authenticator {
    /**
     * Must be assigned before the first challenge, otherwise authenticate reports
     * SDKNotInitializedException and gives up.
     */
    lateinit var authentication: INDAuthentication

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        if (!this::authentication.isInitialized) {
            onCompletion(Result.failure(SDKNotInitializedException()))
            return null
        }

        // runBlocking waits for the first emitted token because authenticate has to return
        // synchronously.
        val token = runBlocking { authentication.retrieveToken(context).first() }
        val accessToken = token?.accessToken
        val refreshToken = token?.refreshToken

        if (!isRequestWithAccessToken(response)) {
            // This request has no authorization header
            // => ignore this request.
            return null
        }

        if (accessToken.isNullOrBlank() || refreshToken.isNullOrBlank()) {
            // this request shouldn't retry
            return null
        }

        val path = response.request.url.encodedPath
        val customerEndpoint = authentication.customerEndpoint
        // False when no customer endpoint is configured; otherwise true only if the request path
        // ends with that endpoint's path.
        val isCustomerEndpoint = customerEndpoint
            ?.url
            ?.path?.let { path.endsWith(it) } ?: false

        if (response.code == 401 && (isCustomerEndpoint || path.endsWith("oauth2/access_token"))) {
            // we need the oauth2/access_token for calling the refresh token
            // => skip, in this case we cannot do anything
            Log.e(TAG, "$path > ignore refresh token request")
            return null
        }


        if (accessToken != response.authorizationHeader) {
            // The accessToken has already been refreshed,
            // => skip this retry, must be using a new accessToken
            //
            // The Authenticate method is mark as "synchronized" to avoid race conditions,
            // so that concurrent 401 responses don't each trigger a refresh_token call.
            Log.d(TAG, "$path > skip refresh token, new token available")
            return makeNewRequest(response, accessToken)
        }

        Log.d(TAG, "$path > refreshing token...")

        // With a customer endpoint configured, a full authenticate call is used instead of the
        // refresh-token grant.
        val result = when {
            customerEndpoint != null -> runBlocking { authentication.authenticate() }
            else -> runBlocking { authentication.refreshToken(refreshToken, clientId) }
        }
        // getOrThrow sends a failed result into the catch branch, as does a failing store, so both
        // report failure and stop retrying.
        return try {
            val newToken = result.getOrThrow()
            runBlocking { authentication.store(newToken, context) }
            onCompletion(Result.success(newToken))
            makeNewRequest(response, newToken.accessToken)
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
            null
        }
    }

    private fun isRequestWithAccessToken(response: Response): Boolean {
        return !response.authorizationHeader.isNullOrBlank()
    }

    /**
     * Replaces any existing Authorization header, sending the bare token without a scheme prefix.
     */
    private fun makeNewRequest(response: Response, accessToken: String): Request {
        return response.request.newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", accessToken)
            .build()
    }

    companion object {
        val TAG: String = TokenRefreshAuthenticator::class.java.simpleName
    }
}
