/*
 * Declares the suspending ticket-purchase operation, which takes a buy request and reports the
 * response or error through Result.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.purchasing.request.BuyTicketRequest
import com.evvorix.neodaysdk.components.stack.purchasing.response.BuyTicketResponse

/**
 * Use case to buy ticket.
 */
interface ConsumedByUseCase {
    suspend fun execute(buyTicketRequest: BuyTicketRequest): Result<BuyTicketResponse>
}
