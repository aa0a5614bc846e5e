/*
 * Reads a response wrapper whose result member is an array of stack templates and builds a
 * StackTemplatesResponse from it. Each entry goes back to the Gson context as a StackTemplate, so
 * the template adapter registered there maps its fields.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.response.StackTemplatesResponse
import java.lang.reflect.Type
import java.util.ArrayList

class StackTemplatesResponseConverter : JsonDeserializer<StackTemplatesResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackTemplatesResponse? {
        // Null json or context gives a null response. A result member that is missing or is not an
        // array throws at asJsonArray.
        if(json == null || context == null) return null
        val resultArray = json.asJsonObject["result"].asJsonArray
        val result = deserializeStackTemplateResponse(resultArray, context)
        return StackTemplatesResponse(result)
    }

    /**
     * If any template throws, the trace is printed and an empty list is returned, so one bad entry
     * empties the whole response.
     */
    private fun deserializeStackTemplateResponse(jsonArray: JsonArray, context: JsonDeserializationContext): ArrayList<StackTemplate> {
        return try {
            val result = ArrayList<StackTemplate>()
            for (i in 0 until jsonArray.size()) {
                val template = context.deserialize<StackTemplate>(jsonArray[i], StackTemplate::class.java)
                result.add(template)
            }
            ArrayList(result)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }
}
