/*
 * Turns one stack instance JSON object into a StackInstance. Scalar fields are read directly by
 * their snake_case keys. Dates and lists go back to the Gson context, so the DateTime and list
 * adapters registered there decide their shape. Blocks go through deserializeBlocks, which parses
 * each array entry on its own, while the other lists are deserialized as raw ArrayList.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.model.StackInstanceBlock
import org.joda.time.DateTime
import java.lang.reflect.Type
import java.util.ArrayList

class StackInstanceConverter : JsonDeserializer<StackInstance> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackInstance? {
        // A missing element or context returns null instead of throwing. Every key read below
        // except state must be present, because a missing key gives null and the following
        // asString, asBoolean or asJsonArray call then throws.
        if(json == null || context == null) return null
        val jsonObject = json.asJsonObject
        return StackInstance(
            stackInstanceId = jsonObject["stack_instance_id"].asString,
            accountId = jsonObject["account_id"].asString,
            stackId = jsonObject["stack_id"].asString,
            builder = jsonObject["builder"].asString,
            blockDefinitions = context.deserialize(jsonObject["block_definitions"].asJsonArray, ArrayList::class.java),
            blocks = deserializeBlocks(jsonObject["blocks"].asJsonArray, context),
            blockValues = context.deserialize(jsonObject["block_values"].asJsonArray, ArrayList::class.java),
            active = jsonObject["active"].asBoolean,
            isFull = jsonObject["is_full"].asBoolean,
            isDeletable = jsonObject["is_deletable"].asBoolean,
            hasExpired = jsonObject["has_expired"].asBoolean,
            expires = context.deserialize(jsonObject["expires"], DateTime::class.java),
            created = context.deserialize(jsonObject["created"], DateTime::class.java),
            blockImages = context.deserialize(jsonObject["block_images"].asJsonArray, ArrayList::class.java),
            state = jsonObject["state"]?.asString
        )
    }

    /**
     * Parses the blocks in array order as StackInstanceBlock. If any element throws, the stack
     * trace is printed and an empty list is returned, which drops the blocks already parsed, so
     * the instance still builds but has no blocks.
     */
    private fun deserializeBlocks(jsonArray: JsonArray, context: JsonDeserializationContext):  ArrayList<StackInstanceBlock> {
        return try {
            val result = ArrayList<StackInstanceBlock>()
            for (i in 0 until jsonArray.size()) {
                val block = context.deserialize<StackInstanceBlock>(jsonArray[i], StackInstanceBlock::class.java)
                result.add(block)
            }
            ArrayList(result)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }
}
