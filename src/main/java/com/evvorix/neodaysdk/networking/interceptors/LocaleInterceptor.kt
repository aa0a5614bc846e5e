/*
 * Appends a locale query parameter, taken from preferredLocale.formatted(), to the URL of every
 * request.
 */
package com.evvorix.neodaysdk.networking.interceptors

import com.evvorix.neodaysdk.classes.NeoDayLocale
import okhttp3.Interceptor
import okhttp3.Response

class LocaleInterceptor(
    private val preferredLocale: NeoDayLocale
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends, so a URL that already carries locale ends up with two values
        // for it.
        val newUrl = request.url.newBuilder()
            .addQueryParameter("locale", preferredLocale.formatted()).build()
        val requestWithNewUrl = request.newBuilder().url(newUrl).build()

        return chain.proceed(requestWithNewUrl)
    }

}
