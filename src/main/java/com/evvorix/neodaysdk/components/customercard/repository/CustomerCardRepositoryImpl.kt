/*
 * Implements the card repository by passing each endpoint call to safeApiCall with the injected
 * dispatcher, and returns the Result that safeApiCall gives back. The make factory builds the
 * Retrofit endpoint from an EndpointProvider and uses Dispatchers.IO unless told otherwise. The
 * two methods share this setup and keep no other state, so they can be called in any order.
 */
package com.evvorix.neodaysdk.components.customercard.repository

import com.evvorix.neodaysdk.components.customercard.model.CustomerCardDefaultDefinitionResponse
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardResponse
import com.evvorix.neodaysdk.components.customercard.network.CustomerCardEndpoint
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class CustomerCardRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val endpoint: CustomerCardEndpoint
) : CustomerCardRepository {

    companion object {
        /**
         * Dispatchers.IO is meant for blocking network work; passing another dispatcher only
         * changes what is handed to safeApiCall.
         */
        fun make(endpointProvider: EndpointProvider, dispatcher: CoroutineDispatcher = Dispatchers.IO): CustomerCardRepositoryImpl =
            CustomerCardRepositoryImpl(
                dispatcher,
                endpointProvider.create(CustomerCardEndpoint::class.java)
            )
    }

    override suspend fun getCustomerCard(): Result<CustomerCardResponse> =
        safeApiCall(dispatcher = dispatcher) {
            // The request sits inside the lambda, so it runs under safeApiCall rather than before
            // it.
            endpoint.getCustomerCard()
        }

    override suspend fun getDefaultDefinition(): Result<CustomerCardDefaultDefinitionResponse> =
        safeApiCall(dispatcher = dispatcher) {
            endpoint.getDefaultDefinition()
        }
}
