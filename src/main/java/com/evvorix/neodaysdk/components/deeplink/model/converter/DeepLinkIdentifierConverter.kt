/*
 * Reads and writes a DeepLinkIdentifier as a plain JSON string, reusing an identifier already
 * registered under the same raw value.
 */
package com.evvorix.neodaysdk.components.deeplink.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import java.lang.reflect.Type

/**
 * GSON converter class to convert JSON object from/to String < - > DeepLinkIdentifier.
 */
class DeepLinkIdentifierConverter: JsonDeserializer<DeepLinkIdentifier>, JsonSerializer<DeepLinkIdentifier> {


    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DeepLinkIdentifier? {

        json?.asString?.let {

            // A new identifier registers itself on construction, so later lookups of the same
            // string return this instance.
            return DeepLinkIdentifier.get(it) ?: DeepLinkIdentifier(it)
        }

        return null
    }

    override fun serialize(
        src: DeepLinkIdentifier?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null identifier is written as an empty string.
        return JsonPrimitive(src?.rawValue ?: "")
    }
}
