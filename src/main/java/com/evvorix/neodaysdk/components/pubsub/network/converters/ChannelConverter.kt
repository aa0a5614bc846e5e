/*
 * Builds a Channel from a JSON object by reading its name and is_protected fields directly. Gson
 * reaches it for every Channel through the JsonAdapter annotation on that class.
 */
package com.evvorix.neodaysdk.components.pubsub.network.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.pubsub.network.models.Channel
import java.lang.reflect.Type

/**
 * Converter<Model>:
 *
 * @see Channel::class
 */
class ChannelConverter : JsonDeserializer<Channel?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Channel? {

        if (json != null && context != null) {
            val jsonObject: JsonObject = json.asJsonObject

            // Both keys are required: if either is absent, get returns null and the asString or
            // asBoolean call throws.
            val name: String = jsonObject.get("name").asString
            val protected: Boolean = jsonObject.get("is_protected").asBoolean

            return Channel(name, protected)
        }

        return null
    }

}
