/*
 * Builds a DriverChannel from a JSON object holding only channel_name. Gson reaches it through the
 * JsonAdapter on DriverChannel, including when PubSubChannelConverter reads its driver_channel
 * field.
 */
package com.evvorix.neodaysdk.components.pubsub.network.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.pubsub.network.models.DriverChannel
import java.lang.reflect.Type

/**
 * Converter<Model>:
 *
 * @see DriverChannel::class
 */
class DriverChannelConverter : JsonDeserializer<DriverChannel?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DriverChannel? {

        if (json != null && context != null) {
            val jsonObject: JsonObject = json.asJsonObject

            // A missing channel_name makes get return null, so asString throws and the error
            // reaches the caller.
            val channelName: String = jsonObject.get("channel_name").asString

            return DriverChannel(channelName)
        }

        return null
    }

}
