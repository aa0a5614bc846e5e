/*
 * Reads a single color entry, keeping only the string under its hex key as a ColorValueStyle.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorValueStyle
import java.lang.reflect.Type

internal class ColorValueStyleConverter : JsonDeserializer<ColorValueStyle?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorValueStyle? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        val obj = json.asJsonObject
        // hex is required: a missing key fails here instead of returning null, and a number such
        // as 255 is read as the string "255".
        val hex = obj["hex"].asString
        return ColorValueStyle(hex)
    }
}
