/*
 * Builds a TypographyFontData from a JSON object. The id, name, format and url strings are read
 * through deserializeOrNull, while properties goes through the plain context deserialize call as
 * TypographyFontProperties.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontData
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontProperties
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

internal class TypographyFontDataConverter : JsonDeserializer<TypographyFontData?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TypographyFontData? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        // Only a JSON object is accepted here; an array or primitive throws rather than yielding
        // null.
        val obj = json.asJsonObject

        return TypographyFontData(
            id = context.deserializeOrNull(obj["id"], String::class.java),
            name = context.deserializeOrNull(obj["name"], String::class.java),
            format = context.deserializeOrNull(obj["format"], String::class.java),
            url = context.deserializeOrNull(obj["url"], String::class.java),
            properties = context.deserialize(obj["properties"], TypographyFontProperties::class.java)
        )
    }
}
