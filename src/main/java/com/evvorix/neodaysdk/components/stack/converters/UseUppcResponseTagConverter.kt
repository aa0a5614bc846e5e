/*
 * Gson deserializer for a single UseUppcResponse.Tag, returning null for a missing or JSON null
 * element and otherwise reading its two string fields.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.stack.response.UseUppcResponse

import java.lang.reflect.Type

internal class UseUppcResponseTagConverter : JsonDeserializer<UseUppcResponse.Tag> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): UseUppcResponse.Tag? {
        return if (json == null) {
            null
        } else if (json.isJsonNull) {
            null
        } else {
            val jsonObject: JsonObject = json.asJsonObject

            // Required
            val id = jsonObject.get("id").asString
            // Both keys must be present, because a missing one makes asString throw; a JSON number
            // here is accepted and kept in its string form.
            val tagValue = jsonObject.get("tag_value").asString

            // Instantiate
            UseUppcResponse.Tag(id, tagValue)
        }
    }
}
