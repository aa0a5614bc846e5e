/*
 * Holds the list of pub/sub channels parsed from a response, and that list may be null.
 */
package com.evvorix.neodaysdk.components.pubsub.network.responses

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.pubsub.network.converters.ChannelResponseConverter
import com.evvorix.neodaysdk.components.pubsub.network.models.PubSubChannel

/**
 * Gson builds this type through the named converter rather than by reflecting over its fields.
 */
@JsonAdapter(ChannelResponseConverter::class)
data class ChannelResponse(val channels: List<PubSubChannel>?)
