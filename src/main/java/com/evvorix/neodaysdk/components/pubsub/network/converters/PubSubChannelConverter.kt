/*
 * Builds a PubSubChannel from one element of the channels array, with factory as an optional
 * string, channel as an optional nested object and driver_channel as a required nested object. The
 * nested objects go back through Gson's context, so ChannelConverter and DriverChannelConverter
 * parse them through their JsonAdapter annotations.
 */
package com.evvorix.neodaysdk.components.pubsub.network.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.pubsub.network.models.Channel
import com.evvorix.neodaysdk.components.pubsub.network.models.DriverChannel
import com.evvorix.neodaysdk.components.pubsub.network.models.PubSubChannel
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

/**
 * Converter<Model>:
 *
 * @see PubSubChannel::class
 */
class PubSubChannelConverter : JsonDeserializer<PubSubChannel?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PubSubChannel? {

        if (json != null && context != null) {
            val jsonObject: JsonObject = json.asJsonObject

            // factory is read as nullable. A missing key or a JSON null gives null here.
            val factory: String? = jsonObject.get("factory")?.takeUnless { it.isJsonNull }?.asString
            val channel: Channel? =
                context.deserializeOrNull(jsonObject.get("channel"), Channel::class.java)
            // driver_channel is read with plain context.deserialize into a non-null type, while
            // channel uses deserializeOrNull into a nullable one.
            val driverChannel: DriverChannel =
                context.deserialize(jsonObject.get("driver_channel"), DriverChannel::class.java)

            return PubSubChannel(factory, channel, driverChannel)
        }

        return null
    }

}
