/*
 * Reads the same five id and total fields as StackTransactionSummaryAllConverter into a
 * StackTransactionSummary. It adds the last_transaction object, which the Gson context turns into
 * a StackTransaction.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackTransaction
import com.evvorix.neodaysdk.components.stack.model.StackTransactionSummary
import java.lang.reflect.Type

class StackTransactionSummaryConverter : JsonDeserializer<StackTransactionSummary> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackTransactionSummary? {
        // Null json or context returns null. The five direct reads throw when their key is
        // missing, while last_transaction is passed to the context without a presence check.
        if(json == null || context == null) return null
        val jsonObject = json.asJsonObject
        return StackTransactionSummary(
            stackInstanceId = jsonObject["stack_instance_id"].asString,
            blockId = jsonObject["block_id"].asString,
            transactionValue = jsonObject["transaction_value"].asLong,
            consumptionValue = jsonObject["consumption_value"].asLong,
            remainingValue = jsonObject["remaining_value"].asLong,
            lastTransaction = context.deserialize(jsonObject["last_transaction"], StackTransaction::class.java)
        )
    }
}
