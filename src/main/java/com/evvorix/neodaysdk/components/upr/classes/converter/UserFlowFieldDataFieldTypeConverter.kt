/*
 * Gson deserializer for UPRDataFieldType that expects a JSON object and passes its "name" member
 * back to the deserialization context, so the result is whatever Gson's registered handling for
 * UPRDataFieldType produces from that member.
 */
package com.evvorix.neodaysdk.components.upr.classes.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.upr.classes.UPRDataFieldType
import java.lang.reflect.Type

internal class UserFlowFieldDataFieldTypeConverter : JsonDeserializer<UPRDataFieldType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, jsonContext: JsonDeserializationContext?): UPRDataFieldType? {
        // A null context, a null element or an object without "name" all give null; a non-object
        // element makes asJsonObject throw.
        jsonContext?.let { context ->
            json?.asJsonObject?.let { jsonObject: JsonObject ->
                return if (jsonObject.has("name")) {
                    context.deserialize(jsonObject.get("name"), UPRDataFieldType::class.java)
                } else {
                    return null
                }
            }
        }

        return null
    }
}
