/*
 * Maps a flat JSON object of block totals for a stack instance onto StackTransactionSummaryAll.
 * The two ids are read as strings, and the transaction, consumption and remaining values are read
 * as longs.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackTransactionSummaryAll
import java.lang.reflect.Type

class StackTransactionSummaryAllConverter : JsonDeserializer<StackTransactionSummaryAll> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackTransactionSummaryAll? {
        // Null input gives null. All five keys must exist, and a value that cannot be read as a
        // long, such as a non-numeric string, throws NumberFormatException.
        if(json == null || context == null) return null
        val jsonObject = json.asJsonObject
        return StackTransactionSummaryAll(
            stackInstanceId = jsonObject["stack_instance_id"].asString,
            blockId = jsonObject["block_id"].asString,
            transactionValue = jsonObject["transaction_value"].asLong,
            consumptionValue = jsonObject["consumption_value"].asLong,
            remainingValue = jsonObject["remaining_value"].asLong
        )
    }
}
