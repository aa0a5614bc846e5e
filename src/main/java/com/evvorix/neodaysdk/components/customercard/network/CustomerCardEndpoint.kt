/*
 * Declares the Retrofit GET requests for the current user's card and for the default card
 * definition.
 */
package com.evvorix.neodaysdk.components.customercard.network

import com.evvorix.neodaysdk.components.customercard.model.CustomerCardDefaultDefinitionResponse
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardResponse
import retrofit2.http.GET

internal interface CustomerCardEndpoint {

    @GET("api/1/card/user")
    suspend fun getCustomerCard(): CustomerCardResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/api/1/card/default-definition")
    suspend fun getDefaultDefinition(): CustomerCardDefaultDefinitionResponse
}
