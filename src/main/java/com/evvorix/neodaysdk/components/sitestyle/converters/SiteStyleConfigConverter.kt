/*
 * Builds the full SiteStyleConfig from a JSON object by passing its color, typography and shape
 * sections to the Gson context as ColorStyle, TypographyStyle and ShapeStyle. Each section is
 * parsed by whatever deserializer the context holds for that type, so this converter only routes
 * keys to types and does no value checks of its own.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeStyle
import com.evvorix.neodaysdk.components.sitestyle.model.SiteStyleConfig
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyle
import java.lang.reflect.Type

internal class SiteStyleConfigConverter : JsonDeserializer<SiteStyleConfig?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SiteStyleConfig? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        val obj = json.asJsonObject

        return SiteStyleConfig(
            color = context.deserialize(obj["color"], ColorStyle::class.java),
            typography = context.deserialize(obj["typography"], TypographyStyle::class.java),
            shape = context.deserialize(obj["shape"], ShapeStyle::class.java),
        )
    }
}
