/*
 * Buys a ticket by forwarding the request unchanged to the purchasing repository.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.purchasing.repository.PurchasingRepository
import com.evvorix.neodaysdk.components.stack.purchasing.request.BuyTicketRequest
import com.evvorix.neodaysdk.components.stack.purchasing.response.BuyTicketResponse

/**
 * Use case to buy ticket.
 *
 * @property repository Repository for accessing purchasing data.
 */
internal class ConsumedByUseCaseImpl(private val repository: PurchasingRepository) :
    ConsumedByUseCase {
    override suspend fun execute(buyTicketRequest: BuyTicketRequest): Result<BuyTicketResponse> {
        return try {
            // getOrThrow rethrows a failed repository Result so the catch below rewraps it, and
            // exceptions thrown directly by the call land there too.
            val buyTicketResponse = repository.buyTicket(buyTicketRequest).getOrThrow()
            Result.success(buyTicketResponse)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
