/*
 * Maps a JSON string onto a ColorMode constant by comparing it, ignoring case, to each constant's
 * rawValue and then to its alternate spellings.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode.ColorMode
import java.lang.reflect.Type

internal class ColorModeConverter : JsonDeserializer<ColorMode?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorMode? {
        if (context == null) throw NullPointerException("Unable to parse ColorMode. context is null.")
        // Only string primitives are matched; numbers, booleans, arrays and objects give null
        // instead of throwing.
        if (json == null || json.isJsonNull || !json.isJsonPrimitive || !json.asJsonPrimitive.isString) return null

        val string = json.asString

        // Match the raw value first, then any alternate spelling, ignoring case
        for (mode in ColorMode.values()) {
            if (mode.rawValue.equals(string, ignoreCase = true)) return mode
            for (altString in mode.alternate) {
                if (altString.equals(string, ignoreCase = true)) return mode
            }
        }
        return null
    }
}
