package com.evvorix.neodaysdk.components.pubsub.network.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.pubsub.network.converters.PubSubChannelConverter

/**
 * description: pub/sub channel with its driver channel
 *
 * @param factory: factory name
 * @param channel: channel, if any
 * @param driverChannel: driver channel
 */
@JsonAdapter(PubSubChannelConverter::class)
data class PubSubChannel(
    val factory: String?,
    val channel: Channel?,
    @SerializedName("driver_channel") val driverChannel: DriverChannel
)
