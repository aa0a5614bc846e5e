/*
 * Adds the first value of the user token flow as the Authorization header on every request, except
 * those whose encoded path exactly matches an entry of doNotApplyToEndpoints.
 */
package com.evvorix.neodaysdk.networking.interceptors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserTokenInterceptor(
    private val userToken: Flow<String>?,
    private val doNotApplyToEndpoints: List<String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestPath = request.url.encodedPath
        // skip the token injection if we are in a endpoint for which we don't want an token injection
        if(doNotApplyToEndpoints.contains(requestPath)) return chain.proceed(request)
        // Blocks the OkHttp thread until the flow emits; a null flow leaves the request as it is.
        runBlocking {
            userToken?.first()?.let { userToken ->
                request = addAuthorizationIfNeeded(request, userToken)
            }
        }
        return chain.proceed(request)

    }

    private fun addAuthorizationIfNeeded(request: Request, userToken: String): Request{
        val requestWithAuthorization = request.newBuilder()
        // A blank token adds nothing, and header() replaces any Authorization value already on the
        // request instead of adding a second one.
        if(!userToken.isBlank()){
            requestWithAuthorization.header("Authorization", userToken)
        }
        return requestWithAuthorization.build()
    }

}
