/*
 * Holds a pagination type as a system name plus free-form JSON properties. Gson reads it through a
 * custom converter, and it is parcelled through its companion Parceler. writeToParcel and the
 * nested Creator both delegate to the companion's write and create, so the name-then-JSON-text
 * order lives in one place.
 */
package com.evvorix.neodaysdk.components.stack.model.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.CampaignVisualizationPaginationTypeConverter
import kotlinx.parcelize.Parceler

@JsonAdapter(CampaignVisualizationPaginationTypeConverter::class)
data class CampaignVisualizationPaginationType(
        @SerializedName("system_name") val systemName: String,
        val properties: JsonObject
) : Parcelable, CampaignVisualizationPropertyRetrieving {

    /**
     * Returns null for an absent key and for a JSON null alike, so callers check only one case.
     */
    override fun getProperty(name: String): JsonElement? {
        return properties.get(name)?.takeIf { !it.isJsonNull }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(CampaignVisualizationPaginationType) { write(parcel, flags) }
    }

    // Properties travel through the parcel as their JSON text.
    companion object : Parceler<CampaignVisualizationPaginationType> {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignVisualizationPaginationType> = Creator()

        override fun CampaignVisualizationPaginationType.write(parcel: Parcel, flags: Int) {
            parcel.writeString(systemName)
            parcel.writeString(properties.toString())
        }

        override fun create(parcel: Parcel): CampaignVisualizationPaginationType {
            // For example, the strings "grid" and {"rows":2} rebuild an equal object. A null
            // string gives an empty name or an empty JsonObject.
            return CampaignVisualizationPaginationType(
                    parcel.readString() ?: "",
                    parcel.readString()?.let { JsonParser().parse(it).asJsonObject } ?: JsonObject()
            )
        }
    }

    /**
     * Wraps the companion's create so CREATOR can serve as a Parcelable.Creator.
     */
    class Creator : Parcelable.Creator<CampaignVisualizationPaginationType> {
        override fun createFromParcel(parcel: Parcel): CampaignVisualizationPaginationType {
            return CampaignVisualizationPaginationType.create(parcel)
        }

        override fun newArray(size: Int): Array<CampaignVisualizationPaginationType?> {
            return arrayOfNulls(size)
        }
    }
}
