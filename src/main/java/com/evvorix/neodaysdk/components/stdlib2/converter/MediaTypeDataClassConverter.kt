/*
 * Builds a MediaTypeDataClass from a JSON object's "src" and "alt" string members, and returns
 * null for a JSON null.
 */
package com.evvorix.neodaysdk.components.stdlib2.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass
import java.lang.reflect.Type

class MediaTypeDataClassConverter : JsonDeserializer<MediaTypeDataClass> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MediaTypeDataClass? {
        if (json == null || json.isJsonNull) return null
        val obj = json.asJsonObject
        // Both members must be present. A missing key gives null, and calling asString on it
        // throws.
        return MediaTypeDataClass(
            obj["src"].asString,
            obj["alt"].asString
        )
    }
}
