package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.StackTransactionSummaryConverter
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
 * @property lastTransaction The latest transaction created
 */
@Parcelize
@JsonAdapter(StackTransactionSummaryConverter::class)
class StackTransactionSummary internal constructor(
        @SerializedName(value = "stack_instance_id") val stackInstanceId: String,
        @SerializedName(value = "block_id") val blockId: String,
        @SerializedName(value = "transaction_value") val transactionValue: Long,
        @SerializedName(value = "consumption_value") val consumptionValue: Long,
        @SerializedName(value = "remaining_value") val remainingValue: Long,
        @SerializedName(value = "last_transaction") var lastTransaction: StackTransaction? = null
) : Parcelable {

    companion object {

        fun deserialize(
                jsonArray: JsonArray,
                context: JsonDeserializationContext
        ): ArrayList<StackTransactionSummary> {
            // A single element that throws empties the whole result; the exception is only
            // printed, and the caller gets an empty list, not an error.
            return try {
                arrayListOf<StackTransactionSummary>().apply {
                    (0 until jsonArray.size()).forEach { i ->
                        this.add(
                                context.deserialize(jsonArray[i], StackTransactionSummary::class.java)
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
