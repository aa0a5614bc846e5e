/*
 * Models one block of a stack instance, read from JSON through StackInstanceBlockConverter and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must stay in lockstep, because every field is written and read in the same fixed order. Lists go
 * out as a size followed by their elements, and booleans as 1 or 0. The nullable blocksTotal and
 * each input method entry carry a 0/1 presence flag before the value. Adding, removing or
 * reordering a field on one side only shifts every later read.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.StackInstanceBlockConverter
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(StackInstanceBlockConverter::class)
class StackInstanceBlock(
    @SerializedName("block_id") val blockId: String,
    val name: String,
    var value: Int = 0,
    var images: ArrayList<StackBlockImage>,
    val transactions: ArrayList<StackTransaction>,
    @SerializedName("transaction_summary") val transactionSummary: ArrayList<StackTransactionSummary>,
    @SerializedName("transaction_summary_all") val transactionSummaryAll: ArrayList<StackTransactionSummaryAll>,
    @SerializedName("can_be_full") var canBeFull: Boolean,
    var instruction: String? = null,
    @SerializedName("blocks_total") var blocksTotal: Int?,
    var label: String? = null,
    @SerializedName("is_full") var isFull: Boolean,
    @SerializedName("is_full_percentage") val isFullPercentage: Float,
    @SerializedName("input_methods") var inputMethods: ArrayList<StackInputMethodModel?>,
) : Parcelable {

    /**
     * Rebuilds a block by reading values positionally in the order writeToParcel emits them. The
     * !! on blockId and name throws if the parcel holds null there.
     */
    class Creator : Parcelable.Creator<StackInstanceBlock> {
        override fun createFromParcel(parcel: Parcel): StackInstanceBlock {
            return StackInstanceBlock(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<StackBlockImage>(size).apply {
                        // Each list reads its size first and then exactly that many elements. For
                        // example, a size of 2 consumes two image records before the transaction
                        // count is read.
                        for (i in 0 until size) add(StackBlockImage.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<StackTransaction>(size).apply {
                        for (i in 0 until size) add(StackTransaction.create(parcel))
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<StackTransactionSummary>(size).apply {
                        for (i in 0 until size) add(parcelableCreator<StackTransactionSummary>().createFromParcel(parcel))
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<StackTransactionSummaryAll>(size).apply {
                        for (i in 0 until size) add(parcelableCreator<StackTransactionSummaryAll>().createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt().let { size ->
                    ArrayList<StackInputMethodModel?>(size).apply {
                        // A leading 0 marks a null entry
                        for (i in 0 until size) {
                            add(if (parcel.readInt() == 0) null else StackInputMethodModel.create(parcel))
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<StackInstanceBlock?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StackInstanceBlock> = Creator()
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the parcelled content.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(blockId)
        dest.writeString(name)
        dest.writeInt(value)
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(transactions.size)
        transactions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(transactionSummary.size)
        transactionSummary.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(transactionSummaryAll.size)
        transactionSummaryAll.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (canBeFull) 1 else 0)
        dest.writeString(instruction)
        // blocksTotal is a mutable var, so it is copied to a local to let the null check
        // smart-cast it to Int.
        val total = blocksTotal
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
        dest.writeString(label)
        dest.writeInt(if (isFull) 1 else 0)
        dest.writeFloat(isFullPercentage)
        dest.writeInt(inputMethods.size)
        // A non-null entry writes 1 and then the model. A null entry writes only 0, which matches
        // the read loop that checks the flag before calling StackInputMethodModel.create.
        inputMethods.forEach {
            it?.let { model ->
                dest.writeInt(1)
                model.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }
    }
}
