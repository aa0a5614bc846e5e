/*
 * Wires the pub/sub stack: the endpoint provider builds the PubSubEndpoint, the repository uses it
 * with the given dispatcher, and that repository backs the exposed view model factory.
 */
package com.evvorix.neodaysdk.components.pubsub

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.pubsub.network.PubSubEndpoint
import com.evvorix.neodaysdk.components.pubsub.repository.PubSubRepositoryImpl
import com.evvorix.neodaysdk.components.pubsub.viewmodel.PubSubViewModelFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher defaults to Dispatchers.IO and is handed only to the repository.
 */
class PubSubModule(endpointProvider: EndpointProvider, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    private val pubSubEndpoint = endpointProvider.create(PubSubEndpoint::class.java)
    private val repo = PubSubRepositoryImpl(ioDispatcher = dispatcher, pubSubEndpoint = pubSubEndpoint)
    val pubSubViewModelFactory: PubSubViewModelFactory;

    init {
        pubSubViewModelFactory = PubSubViewModelFactory(repo)
    }
}
