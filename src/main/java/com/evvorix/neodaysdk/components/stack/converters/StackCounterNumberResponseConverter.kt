/*
 * Converts the counter response, which arrives as a JSON array, into a single
 * StackCounterNumberResponse holding the first element's "count" as a string.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.response.StackCounterNumberResponse
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

class StackCounterNumberResponseConverter : JsonDeserializer<StackCounterNumberResponse> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackCounterNumberResponse? {
        // Object input such as {"count":"9"} is rejected with null, because only an array is
        // accepted. For [] the elvis fallback gives count "", and for [{"count":"9"}] the result
        // is "9".
        if (json == null || context == null || json.isJsonNull || !json.isJsonArray) {
            return null
        }
        // It's because the backend send response in counter format like:
        //   [{"count":"9"}] and we need to make it like:
        //    {"count":"9"}
        return StackCounterNumberResponse(
            count = context.deserializeOrNull(
                json.asJsonArray
                    .firstOrNull()
                    ?.asJsonObject
                    ?.get("count"),
                String::class.java
            ) ?: ""
        )
    }
}
