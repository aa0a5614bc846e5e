/*
 * Turns a response object holding a channels array into a ChannelResponse. Each array element is
 * handed back to Gson's context as a PubSubChannel, so the JsonAdapter on that class sends it
 * through PubSubChannelConverter. That converter in turn reads Channel and DriverChannel through
 * their own converters.
 */
package com.evvorix.neodaysdk.components.pubsub.network.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.pubsub.network.models.PubSubChannel
import com.evvorix.neodaysdk.components.pubsub.network.responses.ChannelResponse
import java.lang.reflect.Type

/**
 * Converter<ResponseModel>:
 *
 * @see ChannelResponse::class
 */
class ChannelResponseConverter : JsonDeserializer<ChannelResponse?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ChannelResponse? {
        if (json != null && context != null) {
            val jsonObject: JsonObject = json.asJsonObject

            val channels: JsonArray = jsonObject.get("channels").asJsonArray

            val channelList = deserializeChannels(channels, context)

            return ChannelResponse(channels = channelList)
        }
        return null
    }

    /**
     * Any exception from one element stops the loop and makes the whole list null, so earlier
     * channels are dropped too. For example, a three-element array whose second element fails
     * yields channels = null, not a one-item list.
     */
    private fun deserializeChannels(
        channels: JsonArray,
        context: JsonDeserializationContext
    ): List<PubSubChannel>? {
        return try {
            val result = mutableListOf<PubSubChannel>()
            val size = channels.size()

            for (i in 0 until size) {
                val channel: PubSubChannel =
                    context.deserialize(channels.get(i), PubSubChannel::class.java)

                result.add(channel)
            }

            result
        } catch (ex: Exception) {
            ex.printStackTrace()

            return null
        }
    }
}
