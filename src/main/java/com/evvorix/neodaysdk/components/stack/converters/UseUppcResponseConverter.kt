/*
 * Gson deserializer for the top-level UseUppcResponse, returning null for a missing or JSON null
 * element. Otherwise it reads "id" as a string and delegates the "batch" object through the
 * context to the adapter registered for UseUppcResponse.Batch.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.stack.response.UseUppcResponse

import java.lang.reflect.Type

internal class UseUppcResponseConverter : JsonDeserializer<UseUppcResponse> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): UseUppcResponse? {
        return if (json == null) {
            null
        } else if (json.isJsonNull) {
            null
        } else {
            // The element must be a JSON object; if "id" is absent, get returns null and the
            // asString call throws.
            val jsonObject: JsonObject = json.asJsonObject

            // Required
            val id = jsonObject.get("id").asString
            val batch = context.deserialize<UseUppcResponse.Batch>(jsonObject.get("batch"), UseUppcResponse.Batch::class.java)

            // Instantiate
            UseUppcResponse(id, batch)
        }
    }
}
