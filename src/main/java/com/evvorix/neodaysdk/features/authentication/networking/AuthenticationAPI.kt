/*
 * Retrofit service that sends one GET request and decodes the JSON reply as a string map on
 * success or as an ErrorResponse.
 */
package com.evvorix.neodaysdk.features.authentication.networking

import com.haroldadmin.cnradapter.NetworkResponse
import com.evvorix.neodaysdk.components.networking.error.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Interface for creating a request to Authentication.
 */
internal interface AuthenticationAPI {

    @GET
    suspend fun authenticate(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap parameters: HashMap<String, Any>
    ): NetworkResponse<Map<String, String>, ErrorResponse>

}
