/*
 * Reports lookup failures and timeouts through onNoConnection, except on paths listed in
 * doNotApplyToEndpoints, and rethrows every exception so the caller still sees the failure.
 */
package com.evvorix.neodaysdk.networking.interceptors

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class NoConnectionInterceptor(private val onNoConnection: (e: Throwable) -> Unit,
                              private val doNotApplyToEndpoints: List<String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: Exception){
            // Other exceptions, and failures on excluded paths, skip the callback.
            if(e is UnknownHostException || e is SocketTimeoutException ){
                if(doNotApplyToEndpoints.contains(request.url.encodedPath)) throw e
                onNoConnection(e)
            }
            throw e
        }
    }

}
