/*
 * Builds a ColorStyle from a JSON object by passing its brand, utility and greyScale sections to
 * the Gson context as ColorBrandStyle, ColorUtilityStyle and ColorGreyScaleStyle, so each section
 * goes through whatever deserializer the context holds for that type, such as the matching
 * converters in this package.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorBrandStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorGreyScaleStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorUtilityStyle
import java.lang.reflect.Type

internal class ColorStyleConverter : JsonDeserializer<ColorStyle?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorStyle? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        // A non-object element throws here instead of yielding null.
        val obj = json.asJsonObject

        return ColorStyle(
            brand = context.deserialize(obj.get("brand"), ColorBrandStyle::class.java),
            utility = context.deserialize(obj.get("utility"), ColorUtilityStyle::class.java),
            greyScale = context.deserialize(obj.get("greyScale"), ColorGreyScaleStyle::class.java)
        )
    }
}
