/*
 * Passes each request down the chain and rethrows 204 or 205 replies as NoContentException; any
 * other response returns unchanged.
 */
package com.evvorix.neodaysdk.components.networking.interceptors

import com.evvorix.neodaysdk.components.networking.util.NoContentException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NoContentInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        if (response.code == 204 || response.code == 205) { // NO_CONTENT / RESET_CONTENT
            // Closed before throwing, because no caller receives this response to close it.
            response.close()
            throw NoContentException(response)
        }
        return response
    }
}
