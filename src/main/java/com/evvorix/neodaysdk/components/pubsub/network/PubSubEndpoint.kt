/*
 * Declares two Retrofit suspend GET calls under api/1/pubsub. One fetches the channel list and the
 * other the driver settings, and each is parsed into its own response type.
 */
package com.evvorix.neodaysdk.components.pubsub.network

import com.evvorix.neodaysdk.components.pubsub.network.responses.ChannelResponse
import com.evvorix.neodaysdk.components.pubsub.network.responses.DriverResponse
import retrofit2.http.GET

/**
 * Retrofit interface:
 *
 * description: defines PubSubEndpoint routes
 */
interface PubSubEndpoint {
    @GET("api/1/pubsub/channels")
    suspend fun getChannels(): ChannelResponse

    @GET("api/1/pubsub/driver")
    suspend fun getDriver(): DriverResponse
}
