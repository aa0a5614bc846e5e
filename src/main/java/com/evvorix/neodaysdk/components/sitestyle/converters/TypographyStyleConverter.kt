/*
 * Reads a TypographyStyle from a JSON object. The default font data and the fonts set go to the
 * adapters Gson holds for their types, while the advanced flag is read directly.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontData
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontStyle
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyle

import java.lang.reflect.Type

internal class TypographyStyleConverter : JsonDeserializer<TypographyStyle?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): TypographyStyle? {
        if (json == null || json.isJsonNull) { return null }

        json.asJsonObject.apply {
            return TypographyStyle(
                default = context.deserialize(get("default"), TypographyFontData::class.java),
                advanced = get("advanced").asBoolean,
                fonts = context.deserialize(get("fonts"), TypographyFontStyle::class.java),
            )
        }
    }
}
