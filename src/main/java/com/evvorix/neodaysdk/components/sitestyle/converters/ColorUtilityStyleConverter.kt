/*
 * Builds a ColorUtilityStyle from a JSON object by handing its good, caution, alert and info
 * entries to the Gson context as ColorValueStyle values, leaving each entry's parsing to the
 * deserializer the context holds for that type.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorUtilityStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorValueStyle
import java.lang.reflect.Type

internal class ColorUtilityStyleConverter : JsonDeserializer<ColorUtilityStyle?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorUtilityStyle? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        // Anything but a JSON object throws here, and a missing entry key gives a null element
        // that is passed to the context unchanged.
        val obj = json.asJsonObject

        return ColorUtilityStyle(
            good = context.deserialize(obj.get("good"), ColorValueStyle::class.java),
            caution = context.deserialize(obj.get("caution"), ColorValueStyle::class.java),
            alert = context.deserialize(obj.get("alert"), ColorValueStyle::class.java),
            info = context.deserialize(obj.get("info"), ColorValueStyle::class.java)
        )
    }
}
