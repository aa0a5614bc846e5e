/*
 * Implements the repository by wrapping each endpoint call in safeApiCall with one injected
 * dispatcher. Both methods share the same wrapping path.
 */
package com.evvorix.neodaysdk.components.pubsub.repository

import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.pubsub.network.PubSubEndpoint
import com.evvorix.neodaysdk.components.pubsub.network.responses.ChannelResponse
import com.evvorix.neodaysdk.components.pubsub.network.responses.DriverResponse
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Both fields are injected and read-only, so the dispatcher is chosen by whoever builds this
 * class.
 */
class PubSubRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val pubSubEndpoint: PubSubEndpoint
) : PubSubRepository {

    override suspend fun getDriver(): Result<DriverResponse> {
        // The block only calls the endpoint, and safeApiCall shapes the Result.
        return safeApiCall(ioDispatcher) {
            pubSubEndpoint.getDriver()
        }
    }

    override suspend fun getChannels(): Result<ChannelResponse> {
        // This follows the same pattern as getDriver, and the two methods share no mutable state,
        // so they may be called in any order.
        return safeApiCall(ioDispatcher) {
            pubSubEndpoint.getChannels()
        }
    }
}
