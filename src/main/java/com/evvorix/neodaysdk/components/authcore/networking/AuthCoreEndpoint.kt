/*
 * Declares the Retrofit call that posts a string map as the request body and returns a parsed
 * AccessTokenResponse.
 */
package com.evvorix.neodaysdk.components.authcore.networking

import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthCoreEndpoint {
    @POST("api/1/oauth2/access_token")
    suspend fun getAccessToken(@Body body: HashMap<String, String>): AccessTokenResponse
}
