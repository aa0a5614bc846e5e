/*
 * Maps a font-weight JSON value to TypographyWeight and accepts either a number or a string.
 * Numbers and numeric strings go to convertIntToTypographyWeight, and other strings go to
 * convertStringToTypographyWeight. Both converters log an unknown value under TAG and return null,
 * so an unsupported weight does not fail the parse.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import android.util.Log

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

import java.lang.reflect.Type

internal class TypographyFontWeightConverter : JsonDeserializer<TypographyStyleMode.TypographyWeight?> {
    companion object {
        val TAG: String = TypographyFontWeightConverter::class.java.simpleName
    }
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): TypographyStyleMode.TypographyWeight? {
        if (json == null || json.isJsonNull) { return null }

        // asJsonPrimitive throws for an object or array, and a boolean primitive reaches the else
        // branch and throws.
        json.asJsonPrimitive.run {
            return when {
                isNumber -> convertIntToTypographyWeight(asInt)
                // A string is tried as an integer first, so "700" gives BOLD, while "extra_light"
                // fails toIntOrNull and is matched by name. A numeric string with no mapping, such
                // as "300", stays on the integer path and returns null without trying the names.
                isString -> asString.run { toIntOrNull()?.let { convertIntToTypographyWeight(it) } ?: convertStringToTypographyWeight(this) }
                else -> throw Exception("Unable to parse TypographyStyleMode.TypographyWeight")
            }
        }
    }

    private fun convertIntToTypographyWeight(weight: Int): TypographyStyleMode.TypographyWeight? {
        // Only 400, 200 and 700 are mapped; any other number, such as 500, is logged and returns
        // null.
        return when (weight) {
            400 -> TypographyStyleMode.TypographyWeight.REGULAR
            200 -> TypographyStyleMode.TypographyWeight.EXTRA_LIGHT
            700 -> TypographyStyleMode.TypographyWeight.BOLD
            else -> {
                Log.e(TAG, "Unsupported font-weight (numeric): $weight");
                null
            }
        }
    }

    private fun convertStringToTypographyWeight(weight: String): TypographyStyleMode.TypographyWeight? {
        // Matching is exact and case sensitive, so "Bold" is logged as unsupported and returns
        // null. "normal" and "regular" both give REGULAR.
        return when (weight) {
            "normal",
            "regular" -> TypographyStyleMode.TypographyWeight.REGULAR
            "extra_light" -> TypographyStyleMode.TypographyWeight.EXTRA_LIGHT
            "bold" -> TypographyStyleMode.TypographyWeight.BOLD
            else -> {
                Log.e(TAG, "Unsupported font-weight (text): $weight");
                null
            }
        }
    }
}
