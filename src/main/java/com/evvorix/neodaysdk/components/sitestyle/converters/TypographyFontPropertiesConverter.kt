/*
 * Turns one JSON object into TypographyFontProperties for Gson by reading five fields by name.
 * name, fontName and style go through deserializeOrNull, fontFamilyName is read directly as a
 * string, and weight goes to whatever adapter Gson holds for TypographyWeight.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontProperties
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

internal class TypographyFontPropertiesConverter : JsonDeserializer<TypographyFontProperties?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): TypographyFontProperties? {
        // A missing or JSON null value gives null rather than an error.
        if (json == null || json.isJsonNull) { return null }

        json.asJsonObject.apply {
            // The return is inside the inline apply block, so it returns from deserialize itself.
            // fontFamilyName is required, because calling asString on an absent key throws.
            return TypographyFontProperties(
                name = context.deserializeOrNull(get("name"), String::class.java),
                fontFamilyName = get("fontFamilyName").asString,
                fontName = context.deserializeOrNull(get("fontName"), String::class.java),
                style = context.deserializeOrNull(get("style"), String::class.java),
                weight = context.deserialize(get("weight"), TypographyStyleMode.TypographyWeight::class.java)
            )
        }
    }
}
