/*
 * Declares suspending fetches for the channel list and the driver, each returning a Result of
 * success or failure.
 */
package com.evvorix.neodaysdk.components.pubsub.repository

import com.evvorix.neodaysdk.components.pubsub.network.responses.ChannelResponse
import com.evvorix.neodaysdk.components.pubsub.network.responses.DriverResponse

interface PubSubRepository {
    suspend fun getChannels(): Result<ChannelResponse>

    suspend fun getDriver(): Result<DriverResponse>
}
