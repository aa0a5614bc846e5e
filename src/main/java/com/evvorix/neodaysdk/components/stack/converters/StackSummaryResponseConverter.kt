/*
 * Unwraps a response whose result member is a single stack summary object. It hands that object to
 * the Gson context as a StackSummary and wraps the outcome in a StackSummaryResponse.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackSummary
import com.evvorix.neodaysdk.components.stack.response.StackSummaryResponse
import java.lang.reflect.Type

class StackSummaryResponseConverter : JsonDeserializer<StackSummaryResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackSummaryResponse? {
        // Null json or context gives a null response rather than an exception.
        if(json == null || context == null) return null
        return StackSummaryResponse(
            context.deserialize(json.asJsonObject["result"], StackSummary::class.java)
        )
    }
}
