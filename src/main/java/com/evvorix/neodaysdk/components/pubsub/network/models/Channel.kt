package com.evvorix.neodaysdk.components.pubsub.network.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.pubsub.network.converters.ChannelConverter

/**
 * description: Channel name and protection flag
 *
 * @param name: channel name
 * @param isProtected: whether the channel is protected
 */
@JsonAdapter(ChannelConverter::class)
data class Channel(val name: String, @SerializedName("is_protected") val isProtected: Boolean)
