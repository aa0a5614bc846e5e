/*
 * Gson deserializer that turns a batch JSON object into UseUppcResponse.Batch, returning null for
 * a missing or JSON null element. The "id" string is read directly, while the three allocation
 * integers go through deserializeOrNull on the context. The "tags" array is built by
 * deserializeTags, which hands each element back to the context, so whichever adapter the Gson
 * instance has for UseUppcResponse.Tag decides how a single tag is parsed.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.stack.response.UseUppcResponse
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

internal class UseUppcResponseBatchConverter : JsonDeserializer<UseUppcResponse.Batch> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): UseUppcResponse.Batch? {
        return if (json == null) {
            null
        } else if (json.isJsonNull) {
            null
        } else {
            // asJsonObject throws if the batch element is an array or a primitive, so only a JSON
            // object gets past here.
            val jsonObject: JsonObject = json.asJsonObject

            // Required
            val id = jsonObject.get("id").asString

            // Optional
            val startingAllocation = context.deserializeOrNull<Int>(jsonObject.get("starting_allocation"), Int::class.java)
            val endingAllocation = context.deserializeOrNull<Int>(jsonObject.get("ending_allocation"), Int::class.java)
            val maxRedeemable = context.deserializeOrNull<Int>(jsonObject.get("max_redeemable"), Int::class.java)
            // A missing "tags" key makes get return null, so JsonNull.INSTANCE is passed instead;
            // this fits the non-null parameter and yields an empty list.
            val tags = deserializeTags(jsonObject.get("tags") ?: JsonNull.INSTANCE, context)

            // Instantiate
            UseUppcResponse.Batch(id, startingAllocation, endingAllocation, maxRedeemable, tags)
        }
    }

    /**
     * Builds the tag list, returning an empty list when the element is not an array and skipping
     * elements the context turns into null.
     */
    private fun deserializeTags(json: JsonElement, context: JsonDeserializationContext): ArrayList<UseUppcResponse.Tag> {
        var list: ArrayList<UseUppcResponse.Tag> = ArrayList()

        if (!json.isJsonArray) {
            return list
        }

        try {
            val jsonArray = json.asJsonArray
            val length = jsonArray.size()
            for (i in 0 until length) {
                val tag = jsonArray.get(i)
                if (tag != null) {
                    val deserialized: UseUppcResponse.Tag? = context.deserializeOrNull<UseUppcResponse.Tag>(tag, UseUppcResponse.Tag::class.java)
                    if (deserialized != null) {
                        list.add(deserialized)
                    }
                }
            }
        } catch (t: Exception) {
            t.printStackTrace()
            // A single failing element drops every tag parsed so far, so the result is either the
            // complete list or empty, never a partial list.
            list = ArrayList()
        }

        return list
    }
}
