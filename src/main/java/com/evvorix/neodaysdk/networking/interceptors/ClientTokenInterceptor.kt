/*
 * Adds the first value of the client token flow as the Authorization header, but only on requests
 * whose encoded path exactly matches an entry of applyToEndpoints.
 */
package com.evvorix.neodaysdk.networking.interceptors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ClientTokenInterceptor(
    private val clientToken: Flow<String>?,
    private val applyToEndpoints: List<String>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestPath = request.url.encodedPath
        // skip the token injection if we are in a endpoint for which we don't want an token injection
        if(!applyToEndpoints.contains(requestPath)) return chain.proceed(request)
        // Blocks the calling OkHttp thread until the flow emits; a null flow leaves the request
        // unchanged.
        runBlocking {
            clientToken?.first()?.let { clientToken ->
                request = addAuthorizationIfNeeded(request, clientToken)
            }
        }
        return chain.proceed(request)

    }

    private fun addAuthorizationIfNeeded(request: Request, clientToken: String): Request{
        val requestWithAuthorization = request.newBuilder()
        // A blank token yields an unchanged copy of the request, and header() replaces any
        // existing Authorization value instead of adding a second one.
        if(!clientToken.isBlank()){
            requestWithAuthorization.header("Authorization", clientToken)
        }
        return requestWithAuthorization.build()
    }

}
