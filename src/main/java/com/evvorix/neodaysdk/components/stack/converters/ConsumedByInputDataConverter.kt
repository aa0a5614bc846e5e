/*
 * Builds ConsumedByInputData from a JSON object. Six string members are read leniently through
 * deserializeOrNull. The two counters, "value_per_run" and "max_runs", are read directly as
 * required integers.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.ConsumedByInputData
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

class ConsumedByInputDataConverter : JsonDeserializer<ConsumedByInputData> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ConsumedByInputData? {
        // A missing context is treated as a caller error and throws, while absent or JSON-null
        // input only produces a null result.
        if (context == null) {
            throw NullPointerException("context is null")
        }
        if (json == null || json.isJsonNull) {
            return null
        }
        return json.asJsonObject.let {
            // The integer keys are required: an absent key makes get return null, and asInt on it
            // throws. A string such as "3" is still accepted, because Gson's primitive parses it
            // to 3.
            ConsumedByInputData(
                title = context.deserializeOrNull(it["title"], String::class.java),
                valuePerRun = it["value_per_run"].asInt,
                maxRuns = it["max_runs"].asInt,
                consumedBy = context.deserializeOrNull(it["consumed_by"], String::class.java),
                stackId = context.deserializeOrNull(it["stack_id"], String::class.java),
                blockId = context.deserializeOrNull(it["block_id"], String::class.java),
                titleOfValue = context.deserializeOrNull(it["title_of_value"], String::class.java),
                buttonText = context.deserializeOrNull(it["button_text"], String::class.java),
            )
        }
    }
}
