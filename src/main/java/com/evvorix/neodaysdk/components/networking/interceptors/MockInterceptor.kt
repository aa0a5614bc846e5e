package com.evvorix.neodaysdk.components.networking.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * A MockInterceptor for testing purposes.
 * It SHOULD NOT be shipped in the release build.
 */
class MockInterceptor : Interceptor {

    val SERVER_ERROR_500 = 500
    val SUCCESS = 200

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws an Error rather than an Exception, so catch blocks for Exception, such as
        // safeApiCall's, do not stop it.
        throw IllegalAccessError("MockInterceptor is only meant for Testing Purposes and bound to be used only with DEBUG mode")
    }
}
