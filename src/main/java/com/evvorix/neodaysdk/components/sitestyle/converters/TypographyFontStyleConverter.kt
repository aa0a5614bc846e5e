/*
 * Builds a TypographyFontStyle from a JSON object with one entry per text level: h1 through h6,
 * plus paragraph and small. Each of the eight entries goes back through the Gson context as
 * TypographyFontData, so the adapter Gson holds for that type does the work for each entry.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontData
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontStyle

import java.lang.reflect.Type

internal class TypographyFontStyleConverter : JsonDeserializer<TypographyFontStyle?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): TypographyFontStyle? {
        // Null or JSON null input gives a null style instead of throwing.
        if (json == null || json.isJsonNull) { return null }

        // Input that is not an object makes asJsonObject throw. For an absent key, get returns
        // null, and context.deserialize turns that null element into a null entry.
        json.asJsonObject.apply {
            return TypographyFontStyle(
                h1 = context.deserialize(get("h1"), TypographyFontData::class.java),
                h2 = context.deserialize(get("h2"), TypographyFontData::class.java),
                h3 = context.deserialize(get("h3"), TypographyFontData::class.java),
                h4 = context.deserialize(get("h4"), TypographyFontData::class.java),
                h5 = context.deserialize(get("h5"), TypographyFontData::class.java),
                h6 = context.deserialize(get("h6"), TypographyFontData::class.java),
                paragraph = context.deserialize(get("paragraph"), TypographyFontData::class.java),
                small = context.deserialize(get("small"), TypographyFontData::class.java),
            )
        }
    }
}
