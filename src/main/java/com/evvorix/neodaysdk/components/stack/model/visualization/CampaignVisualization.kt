/*
 * Holds a campaign's visualization settings (template, pagination type, app layout and counters).
 * Gson reads it from JSON through a custom converter, and Android passes it between components as
 * a Parcelable. writeToParcel and createFromParcel must visit the fields in the same order,
 * because a Parcel carries no field names.
 */
package com.evvorix.neodaysdk.components.stack.model.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.CampaignVisualizationConverter
import com.evvorix.neodaysdk.components.stack.model.CampaignCounter

@JsonAdapter(CampaignVisualizationConverter::class)
data class CampaignVisualization(
        val template: CampaignVisualizationTemplate?,
        @SerializedName("pagination_type") val paginationType: CampaignVisualizationPaginationType?,
        @SerializedName("app_layout") val appLayout: CampaignVisualizationAppLayout?,
        val counters: List<CampaignCounter>
) : Parcelable {

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable parts are prefixed with a 0/1 presence marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (template == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            template.writeToParcel(parcel, flags)
        }
        if (paginationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paginationType.writeToParcel(parcel, flags)
        }
        if (appLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appLayout.writeToParcel(parcel, flags)
        }
        // The count goes first so the reader knows how many values follow. An empty list writes
        // just 0 and nothing after it.
        parcel.writeInt(counters.size)
        counters.forEach { parcel.writeValue(it) }
    }

    companion object CREATOR : Parcelable.Creator<CampaignVisualization> {
        /**
         * Reads back the same sequence that writeToParcel writes. For example, a null template, a
         * present pagination type and app layout, and two counters arrive as 0, then 1 and its
         * data, then 1 and its data, then 2 and two values.
         */
        override fun createFromParcel(parcel: Parcel): CampaignVisualization {
            return CampaignVisualization(
                    if (parcel.readInt() == 0) null else CampaignVisualizationTemplate.create(parcel),
                    if (parcel.readInt() == 0) null else CampaignVisualizationPaginationType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CampaignVisualizationAppLayout.CREATOR.createFromParcel(parcel),
                    ArrayList<CampaignCounter>().apply {
                        repeat(parcel.readInt()) {
                            // readValue needs a class loader to rebuild each counter. The cast
                            // throws if the value read is null or of another type.
                            add(parcel.readValue(CampaignVisualization::class.java.classLoader) as CampaignCounter)
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<CampaignVisualization?> {
            return arrayOfNulls(size)
        }
    }
}
