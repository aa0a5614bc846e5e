/*
 * Reads a response wrapper whose result member is an array of stack summaries and builds a
 * StackSummariesResponse from it. Each array entry goes back to the Gson context as a
 * StackSummary, so the summary adapter registered there does the work for each item.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackSummary
import com.evvorix.neodaysdk.components.stack.response.StackSummariesResponse
import java.lang.reflect.Type
import java.util.ArrayList

class StackSummariesResponseConverter : JsonDeserializer<StackSummariesResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackSummariesResponse? {
        // Null json or context gives a null response. A body whose result member is missing or is
        // not an array throws at the asJsonArray call instead.
        if(json == null || context == null) return null
        val resultArray = json.asJsonObject["result"].asJsonArray
        val result = deserializeStackSummariesResponse(resultArray, context)
        return StackSummariesResponse(result)
    }

    /**
     * If any entry throws, the stack trace is printed and an empty list is returned, so one bad
     * summary empties the whole response instead of failing it.
     */
    private fun deserializeStackSummariesResponse(jsonArray: JsonArray, context: JsonDeserializationContext): ArrayList<StackSummary> {
        return try {
            val result = ArrayList<StackSummary>()
            for (i in 0 until jsonArray.size()) {
                val summary = context.deserialize<StackSummary>(jsonArray[i], StackSummary::class.java)
                result.add(summary)
            }
            ArrayList(result)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }
}
