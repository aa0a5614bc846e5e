/*
 * Represents one stack block with its images, transaction summaries and input methods, and carries
 * it across Android Parcels by hand. writeToParcel and createFromParcel must stay in lockstep:
 * each list goes out as a count followed by its items, each input method gets a presence marker,
 * and the boolean is stored as an int.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.StackBlockConverter
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(StackBlockConverter::class)
class StackBlock(
    @SerializedName("block_id")                       val blockId: String,
    val name: String,
    val value: Int,
    val images: ArrayList<StackBlockImage>,
    @SerializedName("transaction_summary")            val transactionSummary: ArrayList<StackTransactionSummary>,
    @SerializedName("transaction_summary_all")        val transactionSummaryAll: ArrayList<StackTransactionSummaryAll>,
    @SerializedName("input_methods")                  var inputMethods: ArrayList<StackInputMethodModel?>,
    @SerializedName("can_be_full")                    val isCanBeFull: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here defines the parcel layout, so a new field must be written and read at the
     * same position, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blockId)
        parcel.writeString(name)
        parcel.writeInt(value)
        // Counts precede each list so the reader knows how many items to consume, because items
        // are written without a type header.
        parcel.writeInt(images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(transactionSummary.size)
        transactionSummary.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(transactionSummaryAll.size)
        transactionSummaryAll.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(inputMethods.size)
        // Each input method is preceded by a presence marker (0 = null, 1 = present)
        inputMethods.forEach { inputMethodModel ->
            if (null == inputMethodModel) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                inputMethodModel.writeToParcel(parcel, flags)
            }
        }
        // Read back as true for any nonzero value.
        parcel.writeInt(if (isCanBeFull) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StackBlock> {
        override fun createFromParcel(parcel: Parcel): StackBlock {
            // Arguments evaluate left to right, matching the write order. The range 1..n is empty
            // when n is 0, so a zero count reads no items, and a count of 3 maps over 1, 2, 3 and
            // reads three items.
            return StackBlock(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                ArrayList((1..parcel.readInt()).map { StackBlockImage.createFromParcel(parcel) }),
                ArrayList((1..parcel.readInt()).map { parcelableCreator<StackTransactionSummary>().createFromParcel(parcel) }),
                ArrayList((1..parcel.readInt()).map { parcelableCreator<StackTransactionSummaryAll>().createFromParcel(parcel) }),
                ArrayList((1..parcel.readInt()).map {
                    // Reads the marker from writeToParcel. A 0 gives a null slot, and any other
                    // value reads a full StackInputMethodModel, so null positions in the list
                    // survive the round trip.
                    val isNotNullValue = parcel.readInt()
                    if (0 == isNotNullValue) null
                    else StackInputMethodModel.create(parcel)
                }),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<out StackBlock?> = arrayOfNulls(size)
    }
}
