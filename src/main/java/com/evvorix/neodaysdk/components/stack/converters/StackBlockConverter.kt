/*
 * Builds a StackBlock from a block JSON object. Scalar fields are read directly with Gson
 * accessors. The four nested arrays are handed, together with the same context, to deserialize
 * functions on StackBlockImage, StackTransactionSummary, StackTransactionSummaryAll and
 * StackInputMethodModel. The block id is read first because the input-method parser also needs it.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackBlock
import com.evvorix.neodaysdk.components.stack.model.StackBlockImage
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.model.StackTransactionSummary
import com.evvorix.neodaysdk.components.stack.model.StackTransactionSummaryAll
import java.lang.reflect.Type

class StackBlockConverter : JsonDeserializer<StackBlock> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): StackBlock? {
        // Null input or a null context returns null. Any other element must be a JSON object.
        if (json == null || context == null) {
            return null
        }
        return json.asJsonObject.let { blockModel ->
            with(blockModel) {
                // The id is read once and passed both to the block and to
                // StackInputMethodModel.deserialize, so each parsed input method is tied to its
                // owning block.
                val blockId = get("block_id").asString
                // Every key here is required: an absent key leaves get returning null, and the
                // following accessor throws. Gson primitives convert leniently, so "value":"5"
                // gives 5, and "can_be_full" must be a boolean or the string "true"/"false".
                StackBlock(
                    blockId = blockId,
                    name = get("name").asString,
                    value = get("value").asInt,
                    images = StackBlockImage.deserialize(
                        jsonArray = get("images").asJsonArray,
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
                    inputMethods = StackInputMethodModel.deserialize(
                        blockId = blockId,
                        jsonArray = get("input_methods").asJsonArray,
                        context = context
                    ),
                    isCanBeFull = get("can_be_full").asBoolean
                )
            }
        }
    }
}
