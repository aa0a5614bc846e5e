/*
 * Declares the Retrofit call for buying a ticket: the request object is sent as the POST body and
 * the decoded response is returned.
 */
package com.evvorix.neodaysdk.components.stack.purchasing.networking

import com.evvorix.neodaysdk.components.stack.purchasing.request.BuyTicketRequest
import com.evvorix.neodaysdk.components.stack.purchasing.response.BuyTicketResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface PurchasingEndpoint {
    @POST("/api/1/consumptions/detected")
    suspend fun buyTicket(@Body body: BuyTicketRequest): BuyTicketResponse
}
