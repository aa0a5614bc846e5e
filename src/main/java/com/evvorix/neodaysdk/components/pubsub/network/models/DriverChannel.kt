package com.evvorix.neodaysdk.components.pubsub.network.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.pubsub.network.converters.DriverChannelConverter

/**
 * description: channel as named by the driver
 *
 * @param channelName: driver channel name
 */
@JsonAdapter(DriverChannelConverter::class)
data class DriverChannel(@SerializedName("channel_name") val channelName: String)
