/*
 * Turns a JSON object with an identifier field and a data field into a DeepLink for Gson. The
 * identifier is handed back to the context, so the identifier converter handles it. The data is
 * walked recursively into nested maps of booleans, numbers and strings.
 */
package com.evvorix.neodaysdk.components.deeplink.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import java.lang.reflect.Type

/**
 * GSON converter class to convert a JSON object to a DeepLink.
 */
class DeepLinkConverter : JsonDeserializer<DeepLink> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DeepLink? {

        // A context is required because the identifier is deserialized through it.
        if(context == null) throw java.lang.Exception("Unable to parse DeepLink. context is null.")

        if (json != null && !json.isJsonNull) {

            val jsonInstance: JsonObject = json.asJsonObject

            val identifier: DeepLinkIdentifier = context.deserialize(
                jsonInstance["identifier"], DeepLinkIdentifier::class.java
            )

            val data: JsonElement = jsonInstance["data"]

            // Parse the data
            return DeepLink(identifier, deserializeData(data))
        }

        // A missing or JSON null input yields no DeepLink.
        return null
    }

    private fun deserializeData(json: JsonElement): Any {

        // Data that is not an object, such as an array or a bare string, ends up as an empty map.
        var data = mapOf<String, Any>()

        if (json.isJsonObject) {

            data = mutableMapOf()

            val container: JsonObject = json.asJsonObject
            val containerIT: Iterator<*> = container.entrySet().iterator()
            while (containerIT.hasNext()) {

                val entry: Map.Entry<String, JsonElement> =
                    containerIT.next() as MutableMap.MutableEntry<String, JsonElement>

                val key = entry.key
                val value = entry.value

                (data as MutableMap<String, Any>)[key] = deserializeDataValue(value)
            }
        }

        return data
    }

    /**
     * Example: {"a":1,"b":{"c":"x"}} becomes a mapped to 1 as a Number and b mapped to a map with
     * c as "x"; arrays and JSON nulls become a plain Any instance.
     */
    private fun deserializeDataValue(json: JsonElement): Any {

        // Values that are neither objects nor primitives become an empty object
        var parsedValue: Any = Any()

        if (json.isJsonObject) {

            parsedValue = deserializeData(json)
        } else if (json.isJsonPrimitive) {

            val primitive: JsonPrimitive = json.asJsonPrimitive

            if (primitive.isBoolean) {

                parsedValue = primitive.asBoolean

            } else if (primitive.isNumber) {

                // The Number is kept as Gson returns it, not converted to Int or Double.
                parsedValue = primitive.asNumber

            } else /* Default to String */ {

                parsedValue = primitive.asString
            }

        }

        return parsedValue
    }
}
