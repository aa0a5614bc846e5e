package com.evvorix.neodaysdk.networking.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the gateway's site token with every request. The header name is not known from the
 * code; `X-Site-Token` is chosen here.
 */
class SiteTokenInterceptor(private val xSiteToken: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("X-Site-Token", xSiteToken).build()
        return chain.proceed(request)
    }
}
