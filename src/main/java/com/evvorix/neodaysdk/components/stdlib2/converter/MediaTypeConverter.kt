/*
 * Turns a Gson JSON tree into a MediaType. The instance deserializer splits an object into its
 * "type" and "data" members and hands each to the Gson context. The companion helper returns null
 * for any element that is not a JSON object and otherwise passes the whole element to the context.
 */
package com.evvorix.neodaysdk.components.stdlib2.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeName
import java.lang.reflect.Type

class MediaTypeConverter : JsonDeserializer<MediaType> {

    companion object {
        fun deserialize(json: JsonElement, context: JsonDeserializationContext): MediaType? {

            if (json.isJsonObject.not()) {
                return null
            }

            return context.deserialize(json, MediaType::class.java)
        }
    }


    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MediaType? {
        if (context == null) {
            throw Exception("Unable to parse MediaType. context is null.")
        }
        // A JSON null gives a null MediaType. A non-object element makes asJsonObject throw.
        if (json == null || json.isJsonNull) return null
        val obj = json.asJsonObject
        return MediaType(
            context.deserialize<MediaTypeName>(obj["type"], MediaTypeName::class.java),
            context.deserialize<MediaTypeDataClass>(obj["data"], MediaTypeDataClass::class.java)
        )
    }
}
