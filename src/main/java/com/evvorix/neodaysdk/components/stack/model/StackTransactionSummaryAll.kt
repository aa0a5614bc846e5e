package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.StackTransactionSummaryAllConverter
import kotlinx.parcelize.Parcelize

/**
 * This is a simple summary of [Transactions][StackTransaction] on a particular stack and block.
 * @property stackInstanceId The ID of the [stack instance][Stack]
 * @property blockId The ID of the block
 * @property transactionValue the value of all the total transactions done against the
 *                         block id and stack instance id.
 * @property consumptionValue the value of all the total consumptions done against the
 *                          block id and stack instance id.
 * @property remainingValue The remaining value of all transactions and consumptions
 *                          (aka Balance)
 */
@Parcelize
@JsonAdapter(StackTransactionSummaryAllConverter::class)
class StackTransactionSummaryAll internal constructor(
        @SerializedName(value = "stack_instance_id") val stackInstanceId: String,
        @SerializedName(value = "block_id") val blockId: String,
        @SerializedName(value = "transaction_value") val transactionValue: Long,
        @SerializedName(value = "consumption_value") val consumptionValue: Long,
        @SerializedName(value = "remaining_value") val remainingValue: Long
) : Parcelable {

    /**
     * Same pattern as StackTransactionSummary, without a last transaction.
     */
    companion object {

        fun deserialize(
                jsonArray: JsonArray,
                context: JsonDeserializationContext
        ): ArrayList<StackTransactionSummaryAll> {
            // Any exception from one element discards all entries and returns an empty list after
            // printing the stack trace.
            return try {
                arrayListOf<StackTransactionSummaryAll>().apply {
                    (0 until jsonArray.size()).forEach { i ->
                        this.add(
                                context.deserialize(jsonArray[i], StackTransactionSummaryAll::class.java)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        }
    }
}
