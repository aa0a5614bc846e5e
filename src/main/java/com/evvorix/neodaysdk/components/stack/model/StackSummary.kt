/*
 * Pairs a stack template with its instances, parsed by StackSummaryConverter and parcelled as an
 * instance count, the instances, then the template. The convert methods build a StackDetailItem
 * with StackDetailItem.build. When that item is not a grouped campaign, they split it through
 * ungroupedCampaign.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.StackSummaryConverter
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(StackSummaryConverter::class)
class StackSummary(
    @SerializedName("instances") val stackInstances: List<StackInstance>,
    @SerializedName("stack") val stackTemplate: StackTemplate,
) : Parcelable {

    class Creator : Parcelable.Creator<StackSummary> {
        /**
         * Reads the instance list before the template, mirroring the order used by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): StackSummary {
            return StackSummary(
                stackInstances = parcel.readInt().let { size ->
                    ArrayList<StackInstance>(size).apply {
                        for (i in 0 until size) add(parcelableCreator<StackInstance>().createFromParcel(parcel))
                    }
                },
                stackTemplate =  StackTemplate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StackSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StackSummary> = Creator()
    }

    fun convertToStackDetailItem(): StackDetailItem =
        StackDetailItem.build(this)

    /**
     * Throws NoSuchElementException when no item holds an instance with the given ID. If several
     * items match, the first one in list order is returned.
     */
    fun convertToStackDetailItemByStackInstanceID(stackInstanceID: String): StackDetailItem =
        convertToStackDetailItems().first  { item ->  item.instances.any { it.stackInstanceId == stackInstanceID } }

    /**
     * A grouped campaign yields a one-item list, while any other result is split into the items
     * returned by ungroupedCampaign.
     */
    fun convertToStackDetailItems(): List<StackDetailItem> {
        convertToStackDetailItem().run {
            return if(isGroupedCampaign()) {
                listOf(this)
            } else {
                ungroupedCampaign()
            }
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so the reader knows how many instances to read before the
        // template.
        dest.writeInt( stackInstances.size)
        stackInstances.forEach {
            it.writeToParcel(dest, flags )
        }
        stackTemplate.writeToParcel(dest, flags)
    }

}
