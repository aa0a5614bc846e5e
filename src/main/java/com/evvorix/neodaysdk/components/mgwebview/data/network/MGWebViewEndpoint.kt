/*
 * Retrofit endpoint that sends a POST with no body to the magic-link nonce path and decodes the
 * reply as a TokenResponse.
 */
package com.evvorix.neodaysdk.components.mgwebview.data.network

import com.evvorix.neodaysdk.components.mgwebview.data.network.response.TokenResponse

import retrofit2.http.POST

interface MGWebViewEndpoint {

    @POST("api/1/magic-link/nonce")
    suspend fun requestToken(): TokenResponse
}
