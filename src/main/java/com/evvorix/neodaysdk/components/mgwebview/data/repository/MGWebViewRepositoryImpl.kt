/*
 * Fetches a nonce from the endpoint and hands it back as a domain WebViewToken inside a Result.
 * The call goes through safeApiCall with the injected dispatcher, and what comes back is a Result.
 * A success is unwrapped and rewrapped as a WebViewToken. A failure is carried through as a
 * failure, so callers never see a thrown exception from this method.
 */
package com.evvorix.neodaysdk.components.mgwebview.data.repository

import com.evvorix.neodaysdk.components.mgwebview.data.network.MGWebViewEndpoint
import com.evvorix.neodaysdk.components.mgwebview.domain.model.WebViewToken
import com.evvorix.neodaysdk.components.mgwebview.domain.repository.MGWebViewRepository
import com.evvorix.neodaysdk.components.networking.util.safeApiCall

import kotlinx.coroutines.CoroutineDispatcher

class MGWebViewRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val endpointProvider: MGWebViewEndpoint
): MGWebViewRepository {

    override suspend fun requestToken(): Result<WebViewToken> {

        return safeApiCall(ioDispatcher) {
            endpointProvider.requestToken()
        }
            .let { result ->
                try {
                    // getOrThrow rethrows the exception held by a failed result, and the catch
                    // turns it back into Result.failure with that same exception.
                    val nonce: String = result.getOrThrow().nonce
                    Result.success(WebViewToken(nonce))
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }

    }

}
