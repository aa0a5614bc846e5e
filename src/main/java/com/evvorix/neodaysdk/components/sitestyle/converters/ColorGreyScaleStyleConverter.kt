/*
 * Builds a ColorGreyScaleStyle from a JSON object, delegating its black, grey and white entries to
 * the Gson context as ColorValueStyle values.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorGreyScaleStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorValueStyle
import java.lang.reflect.Type

internal class ColorGreyScaleStyleConverter : JsonDeserializer<ColorGreyScaleStyle?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorGreyScaleStyle? {
        // The context check comes before the null check, so even a JSON-null input throws when no
        // context is supplied.
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        // A non-object element throws here rather than returning null.
        val obj = json.asJsonObject

        return ColorGreyScaleStyle(
            black = context.deserialize(obj.get("black"), ColorValueStyle::class.java),
            grey = context.deserialize(obj.get("grey"), ColorValueStyle::class.java),
            white = context.deserialize(obj.get("white"), ColorValueStyle::class.java)
        )
    }
}
