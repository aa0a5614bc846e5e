/*
 * Converts Joda DateTime to and from JSON strings for Gson. Serializing writes the value's
 * toString. Deserializing parses ISO-8601 without milliseconds and gives null for an empty string.
 */
package com.evvorix.neodaysdk.components.networking.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type

/**
 * Gson date type converter
 * It is happening that the date can be null
 */
class DateTimeTypeConverter : JsonSerializer<DateTime>,
    JsonDeserializer<DateTime?> {

    override fun serialize(src: DateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return JsonPrimitive(src.toString())
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): DateTime? {
        // An empty string yields null instead of a parse error.
        return if (json.asString != null && json.asString.isNotEmpty()) {
            // Accepts input such as 2020-01-02T03:04:05Z or 2020-01-02T03:04:05+02:00. Joda throws
            // IllegalArgumentException for text that does not match, including text with
            // fractional seconds.
            ISODateTimeFormat.dateTimeNoMillis().parseDateTime(json.asString)
        } else {
            null
        }
    }
}
