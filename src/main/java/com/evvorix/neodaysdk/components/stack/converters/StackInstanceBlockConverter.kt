/*
 * Builds a StackInstanceBlock from a block JSON object. It follows the same path as the StackBlock
 * converter, delegating its nested arrays to the model types' deserialize functions. It also
 * parses a transactions list and the block's fill state: "is_full", "is_full_percentage", plus
 * optional instruction, total and label.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackBlockImage
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.model.StackInstanceBlock
import com.evvorix.neodaysdk.components.stack.model.StackTransaction
import com.evvorix.neodaysdk.components.stack.model.StackTransactionSummary
import com.evvorix.neodaysdk.components.stack.model.StackTransactionSummaryAll
import java.lang.reflect.Type

class StackInstanceBlockConverter : JsonDeserializer<StackInstanceBlock> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): StackInstanceBlock? {
        // Null input or a null context returns null, so callers must allow a missing block.
        if (json == null || context == null) {
            return null
        }
        return json.asJsonObject.let { blockModel ->
            with(blockModel) {
                // The id is reused for StackInputMethodModel.deserialize so that the input methods
                // carry their block's id.
                val blockId = get("block_id").asString
                // Only instruction, blocks_total and label are optional, through the safe call. A
                // missing key gives null, but an explicit JSON null gives a JsonNull element,
                // whose accessor throws. The other keys are required, and "is_full_percentage" is
                // read as a float, for example 0.75.
                StackInstanceBlock(
                    blockId = blockId,
                    name = get("name").asString,
                    value = get("value").asInt,
                    images = StackBlockImage.deserialize(
                        jsonArray = get("images").asJsonArray,
                        context = context
                    ),
                    transactions = StackTransaction.deserialize(
                        jsonArray = get("transactions").asJsonArray,
                        context = context
                    ),
                    transactionSummary = StackTransactionSummary.deserialize(
                        jsonArray = get("transaction_summary").asJsonArray,
                        context = context
                    ),
                    transactionSummaryAll = StackTransactionSummaryAll.deserialize(
                        jsonArray = get("transaction_summary_all").asJsonArray,
                        context = context
                    ),
                    canBeFull = get("can_be_full").asBoolean,
                    instruction = get("instruction")?.asString,
                    blocksTotal = get("blocks_total")?.asInt,
                    label = get("label")?.asString,
                    isFull = get("is_full").asBoolean,
                    isFullPercentage = get("is_full_percentage").asFloat,
                    inputMethods = StackInputMethodModel.deserialize(
                        blockId = blockId,
                        jsonArray = get("input_methods").asJsonArray,
                        context = context
                    ),
                )
            }
        }
    }
}
