/*
 * Builds a ColorBrandStyle from a JSON object by handing each of its five color slots to the Gson
 * context as a ColorValueStyle, so the parsing of a single slot is left to whatever deserializer
 * the context holds for that type.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorBrandStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorValueStyle
import java.lang.reflect.Type

internal class ColorBrandStyleConverter : JsonDeserializer<ColorBrandStyle?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorBrandStyle? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        // Anything but a JSON object throws here, and an absent slot key makes obj[...] return
        // null, which is then passed on to the context.
        val obj = json.asJsonObject

        return ColorBrandStyle(
            primary = context.deserialize(obj["primary"], ColorValueStyle::class.java),
            secondary = context.deserialize(obj["secondary"], ColorValueStyle::class.java),
            tertiary = context.deserialize(obj["tertiary"], ColorValueStyle::class.java),
            accentA = context.deserialize(obj["accentA"], ColorValueStyle::class.java),
            accentB = context.deserialize(obj["accentB"], ColorValueStyle::class.java)
        )
    }

}
