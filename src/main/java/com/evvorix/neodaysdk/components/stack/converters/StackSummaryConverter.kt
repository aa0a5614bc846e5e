/*
 * Builds a StackSummary by pairing a stack template with its instances, taken from the stack and
 * instances members of one object. The template and each instance are deserialized through the
 * Gson context, so the StackTemplate and StackInstance adapters registered there map their fields.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.model.StackSummary
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import java.lang.reflect.Type
import java.util.ArrayList

class StackSummaryConverter : JsonDeserializer<StackSummary> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackSummary? {
        if(json == null || context == null) return null
        // A missing instances key or a non-array value throws here, before any construction takes
        // place.
        val instances = json.asJsonObject["instances"].asJsonArray
        val stackTemplate = json.asJsonObject["stack"]
        return StackSummary(
            stackInstances = deserializeInstances(instances, context),
            stackTemplate = context.deserialize(stackTemplate, StackTemplate::class.java)
        )
    }

    /**
     * Parses the instances in order. If any one fails, the trace is printed and a read-only empty
     * list is returned, and the results parsed so far are discarded.
     */
    private fun deserializeInstances(jsonArray: JsonArray, context: JsonDeserializationContext): List<StackInstance> {
        return try {
            val result = ArrayList<StackInstance>()
            for (i in 0 until jsonArray.size()) {
                val stackInstance = context.deserialize<StackInstance>(jsonArray[i], StackInstance::class.java)
                result.add(stackInstance)
            }
            ArrayList(result)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
