/*
 * Implements ticket buying by forwarding each request to the Retrofit purchasing endpoint inside
 * safeApiCall, which is given the held dispatcher and yields the Result the interface promises.
 * The companion factory builds the endpoint through an EndpointProvider and falls back to
 * Dispatchers.IO when no dispatcher is passed.
 */
package com.evvorix.neodaysdk.components.stack.purchasing.repository

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.stack.purchasing.networking.PurchasingEndpoint
import com.evvorix.neodaysdk.components.stack.purchasing.request.BuyTicketRequest
import com.evvorix.neodaysdk.components.stack.purchasing.response.BuyTicketResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class PurchasingRepositoryImpl(
    private val endpoint: PurchasingEndpoint,
    private val dispatcher: CoroutineDispatcher,
) : PurchasingRepository {
    /**
     * The endpoint call is the only work here; whatever it returns or raises is left to
     * safeApiCall to turn into the Result.
     */
    override suspend fun buyTicket(buyTicketRequest: BuyTicketRequest): Result<BuyTicketResponse> =
        safeApiCall(dispatcher) {
            endpoint.buyTicket(buyTicketRequest)
        }

    companion object {
        fun make(
            endpointProvider: EndpointProvider,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ): PurchasingRepositoryImpl {
            // The provider is asked for a PurchasingEndpoint implementation, and callers such as
            // tests can pass their own dispatcher instead of the IO default.
            val endpoint = endpointProvider.create(PurchasingEndpoint::class.java)
            return PurchasingRepositoryImpl(endpoint, dispatcher)
        }
    }
}
