/*
 * Builds the server time feature: the endpoint comes from the provider, the repository wraps it
 * with a dispatcher, and a factory hands that repository to the view model.
 */
package com.evvorix.neodaysdk.features.servertime

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.features.servertime.networking.ServerTimeEndpoint
import com.evvorix.neodaysdk.features.servertime.repository.ServerTimeRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class ServerTimeViewModelModule(
    endpointProvider: EndpointProvider,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val serverTimeEndpoint: ServerTimeEndpoint = endpointProvider.create(ServerTimeEndpoint::class.java)
    private val serverTimeRepository: ServerTimeRepositoryImpl = ServerTimeRepositoryImpl(
        dispatcher,
        serverTimeEndpoint
    )

    val factory: ServerTimeViewModelFactory = ServerTimeViewModelFactory(serverTimeRepository)
}
