/*
 * Sends a request through GenericEndpoint on the given dispatcher, choosing the HTTP verb from a
 * lowercase method string, and returns the Result produced by safeApiCall.
 */
package com.evvorix.neodaysdk.components.networking.genericRepository

import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher

class GenericRepository internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val endpoint: GenericEndpoint
) {

    suspend fun request(
        link: String,
        method: String,
        body: Any = Any()
    ): Result<Any> = safeApiCall(ioDispatcher) {

        // Matching is case-sensitive, so "GET" or "Post" matches no branch and falls to else.
        when (method) {
            "get" -> endpoint.get(link)
            "put" -> endpoint.put(link, body)
            "post" -> endpoint.post(link, body)
            "delete" -> endpoint.delete(link)
            else -> {
                // Any other method string, including an empty one, is sent as a GET and its body
                // argument is ignored.
                endpoint.get(link)
            }
        }
    }
}
