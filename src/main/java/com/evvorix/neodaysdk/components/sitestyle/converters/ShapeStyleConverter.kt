/*
 * Builds a ShapeStyle from a JSON object by passing its button and input entries to the Gson
 * context as ShapeConfig values, so the radius parsing is done by the deserializer the context
 * holds for ShapeConfig.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeConfig
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeStyle
import java.lang.reflect.Type

internal class ShapeStyleConverter : JsonDeserializer<ShapeStyle?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ShapeStyle? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        // A non-object element throws here instead of yielding null.
        val obj = json.asJsonObject

        return ShapeStyle(
            button = context.deserialize(obj.get("button"), ShapeConfig::class.java),
            input = context.deserialize(obj.get("input"), ShapeConfig::class.java),
        )
    }
}
