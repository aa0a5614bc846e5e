/*
 * Contract for buying a ticket that hands the outcome back as a Kotlin Result instead of the bare
 * response.
 */
package com.evvorix.neodaysdk.components.stack.purchasing.repository

import com.evvorix.neodaysdk.components.stack.purchasing.request.BuyTicketRequest
import com.evvorix.neodaysdk.components.stack.purchasing.response.BuyTicketResponse

interface PurchasingRepository {
    suspend fun buyTicket(buyTicketRequest: BuyTicketRequest): Result<BuyTicketResponse>
}
