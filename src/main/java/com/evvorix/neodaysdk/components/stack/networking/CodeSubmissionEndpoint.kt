/*
 * Retrofit interface that posts a UseUppcRequest as the request body to the use endpoint and
 * suspends until the UseUppcResponse arrives.
 */
package com.evvorix.neodaysdk.components.stack.networking

import com.evvorix.neodaysdk.components.stack.request.UseUppcRequest
import com.evvorix.neodaysdk.components.stack.response.UseUppcResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CodeSubmissionEndpoint {
    @POST("/api/2/uppc/use")
    suspend fun useUppcCode(@Body body: UseUppcRequest): UseUppcResponse
}
