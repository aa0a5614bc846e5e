/*
 * Reads a shape entry into a ShapeConfig holding only its integer radius.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeConfig
import java.lang.reflect.Type

internal class ShapeConfigConverter : JsonDeserializer<ShapeConfig?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ShapeConfig? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        val obj = json.asJsonObject
        // radius is required; a string primitive such as "8" is parsed to 8, while a missing key
        // or a non-numeric value fails instead of returning null.
        val radius = obj["radius"].asInt

        return ShapeConfig(radius)
    }
}
