/*
 * Tags each outgoing request with an X-NeoDaySDK header unless the request already carries one, in
 * which case the existing value is kept.
 */
package com.evvorix.neodaysdk.networking.interceptors

import okhttp3.Interceptor
import okhttp3.Response

@Suppress("unused")
class NeoDaySDKVersionInterceptor(version: String) : Interceptor {

    /**
     * For a version of "1.4.0", the header value is "android-1.4.0".
     */
    private val sdkVersion = "android-$version"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return if(request.header("X-NeoDaySDK") == null){
            val requestWithHeader = request.newBuilder().addHeader("X-NeoDaySDK", sdkVersion).build()
            chain.proceed(requestWithHeader)
        } else{
            chain.proceed(request)
        }

    }

}
