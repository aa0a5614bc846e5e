/*
 * Declares the GET request that returns the server time as a TimeResponse.
 */
package com.evvorix.neodaysdk.features.servertime.networking

import com.evvorix.neodaysdk.features.servertime.response.TimeResponse
import retrofit2.http.GET

internal interface ServerTimeEndpoint {
    @GET("/api/1/time")
    suspend fun getServerTime(): TimeResponse
}
