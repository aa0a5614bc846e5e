/*
 * Holds an app layout as a system name plus free-form JSON properties, and it also nests a Header
 * value for header button styling. Gson reads it through a custom converter. Parcel handling goes
 * through the companion Parceler, which both writeToParcel and the nested Creator call, so write
 * and create alone fix the field order. getProperty treats a key mapped to JSON null the same as a
 * missing key.
 */
package com.evvorix.neodaysdk.components.stack.model.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stack.converters.CampaignVisualizationAppLayoutConverter
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(CampaignVisualizationAppLayoutConverter::class)
data class CampaignVisualizationAppLayout(
        @SerializedName("system_name") val systemName: String,
        val properties: JsonObject
) : Parcelable, CampaignVisualizationPropertyRetrieving {

    /**
     * Header button colours with their style modes, and whether the reward history button shows.
     * Only buttonIconColor is non-null.
     */
    data class Header(
            val buttonBackgroundColor: String?,
            val buttonBackgroundColorMode: ColorStyleMode?,
            val buttonIconColor: String,
            val buttonIconColorMode: ColorStyleMode?,
            val showRewardHistoryButton: Boolean?
    ) : Parcelable {

        // Nullable parts are prefixed with a 0/1 presence marker.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null and readString returns it as null, so these plain strings
            // need no presence marker.
            parcel.writeString(buttonBackgroundColor)
            if (buttonBackgroundColorMode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                buttonBackgroundColorMode.writeToParcel(parcel, flags)
            }
            parcel.writeString(buttonIconColor)
            if (buttonIconColorMode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                buttonIconColorMode.writeToParcel(parcel, flags)
            }
            if (showRewardHistoryButton == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // After its marker, the Boolean is stored as an int. For example, true writes 1,1,
                // false writes 1,0 and null writes just 0.
                parcel.writeInt(if (showRewardHistoryButton) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel): Header {
                // Reads in exactly writeToParcel's order. The !! on buttonIconColor throws if a
                // null string was written there.
                return Header(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcelableCreator<ColorStyleMode>().createFromParcel(parcel),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcelableCreator<ColorStyleMode>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns null both for an absent key and for one mapped to JSON null. For example, with {"x":
     * null}, getProperty("x") is null.
     */
    override fun getProperty(name: String): JsonElement? {
        return properties.get(name)?.takeIf { !it.isJsonNull }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // with() brings the companion's write extension into scope so it can run on this instance.
        with(CampaignVisualizationAppLayout) { write(parcel, flags) }
    }

    // Properties travel through the parcel as their JSON text.
    companion object : Parceler<CampaignVisualizationAppLayout> {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignVisualizationAppLayout> = Creator()

        override fun CampaignVisualizationAppLayout.write(parcel: Parcel, flags: Int) {
            parcel.writeString(systemName)
            // toString yields the JSON text of the object, which create parses back into a
            // JsonObject.
            parcel.writeString(properties.toString())
        }

        override fun create(parcel: Parcel): CampaignVisualizationAppLayout {
            // A null string falls back to an empty name or an empty JsonObject. asJsonObject
            // throws if the text parses to something other than a JSON object.
            return CampaignVisualizationAppLayout(
                    parcel.readString() ?: "",
                    parcel.readString()?.let { JsonParser().parse(it).asJsonObject } ?: JsonObject()
            )
        }
    }

    /**
     * Adapts the companion's create to the Parcelable.Creator interface that CREATOR must have.
     */
    class Creator : Parcelable.Creator<CampaignVisualizationAppLayout> {
        override fun createFromParcel(parcel: Parcel): CampaignVisualizationAppLayout {
            return CampaignVisualizationAppLayout.create(parcel)
        }

        override fun newArray(size: Int): Array<CampaignVisualizationAppLayout?> {
            return arrayOfNulls(size)
        }
    }
}
