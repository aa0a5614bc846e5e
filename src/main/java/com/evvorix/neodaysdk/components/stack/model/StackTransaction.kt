package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stdlib2.readIsoDateTime
import com.evvorix.neodaysdk.components.stdlib2.optReadIsoDateTime
import com.evvorix.neodaysdk.components.stdlib2.writeIsoDateTime
import com.evvorix.neodaysdk.util.deserializeOrNull
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A Transaction represents a transaction on a user's Stack. Its value is
 * the amount added or removed from a user's Stack.
 * @property transactionId The ID of the transaction
 * @property stackInstanceId The ID of the [stack instance][Stack]
 * @property accountId The ID of the account
 * @property state The state of the transaction
 * @property reason Short string to define why transaction was done.
 * @property value The amount added or removed from a user's Stack
 * @property consumed The amount consumed in Stack
 * @property meta Extra free information related to the transaction
 * @property expires Outcome expiration date when outcome is expired.
 * @property canExpire Flag to indicate outcome expiration is set otherwise no expiration date.
 * @property created The creation date of a transaction
 * @property updated The update date of a transaction.
 */
@Parcelize
class StackTransaction internal constructor(
        @SerializedName(value = "transaction_id") val transactionId: String,
        @SerializedName(value = "stack_instance_id") val stackInstanceId: String,
        @SerializedName(value = "account_id") val accountId: String,
        val state: String,
        val reason: String,
        val value: Long,
        val consumed: Long,
        var consumptions: ArrayList<Consumption>,
        var meta: JsonObject,
        var expires: DateTime? = null,
        @SerializedName(value = "can_expire") val canExpire: Boolean,
        val created: DateTime,
        val updated: DateTime
) : Parcelable {

    /**
     * Custom Parceler instead of generated code, so write and create must handle the same fields
     * in the same order.
     */
    companion object : Parceler<StackTransaction> {

        /**
         * Field order here must match the reads in create exactly, since a Parcel is read back by
         * position.
         */
        override fun StackTransaction.write(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionId)
            parcel.writeString(stackInstanceId)
            parcel.writeString(accountId)
            parcel.writeString(state)
            parcel.writeString(reason)
            parcel.writeLong(value)
            parcel.writeLong(consumed)
            parcel.writeList(consumptions)
            // meta travels as JSON text and is parsed back into a JsonObject; a null string on
            // read yields an empty object.
            parcel.writeString(meta.toString())
            // expires is the only nullable date, so it is paired with optReadIsoDateTime while
            // created and updated use getReadIsoDateTime.
            parcel.writeIsoDateTime(expires)
            // The Boolean is stored as 1 or 0 and read back as any non-zero value meaning true.
            parcel.writeInt(if (canExpire) 1 else 0)
            parcel.writeIsoDateTime(created)
            parcel.writeIsoDateTime(updated)
        }

        /**
         * A null string read from the parcel becomes "" so the non-null String properties always
         * hold a value.
         */
        override fun create(parcel: Parcel): StackTransaction {
            return StackTransaction(
                    transactionId = parcel.readString() ?: "",
                    stackInstanceId = parcel.readString() ?: "",
                    accountId = parcel.readString() ?: "",
                    state = parcel.readString() ?: "",
                    reason = parcel.readString() ?: "",
                    value = parcel.readLong(),
                    consumed = parcel.readLong(),
                    consumptions = arrayListOf<Consumption>().apply {
                        parcel.readList(this, Consumption::class.java.classLoader)
                    },
                    meta = parcel.readString()?.let { JsonParser().parse(it).asJsonObject }
                            ?: JsonObject(),
                    expires = parcel.optReadIsoDateTime(),
                    canExpire = parcel.readInt() != 0,
                    created = parcel.readIsoDateTime,
                    updated = parcel.readIsoDateTime
            )
        }

        fun deserialize(
                jsonArray: JsonArray,
                context: JsonDeserializationContext
        ): ArrayList<StackTransaction> {
            // Entries for which deserializeOrNull gives null are skipped, but any exception thrown
            // while iterating discards every entry and returns an empty list.
            return try {
                arrayListOf<StackTransaction>().apply {
                    (0 until jsonArray.size()).forEach { i ->
                        context.deserializeOrNull<StackTransaction>(jsonArray[i], StackTransaction::class.java)
                                ?.let(this::add)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        }
    }
}
