package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.CampaignScheduleConverter
import com.evvorix.neodaysdk.util.createDefault
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * A campaign's schedule. [data] holds one [CampaignScheduleData] per phase, under the keys
 * "visible", "earn" and "burn"; a missing or JSON-null phase reads as null.
 */
@Parcelize
@JsonAdapter(CampaignScheduleConverter::class)
data class CampaignSchedule(
    val id: String,
    val name: String,
    val data: JsonObject
) : Parcelable {

    val visible: CampaignScheduleData? get() = phase("visible")
    val earn: CampaignScheduleData? get() = phase("earn")
    val burn: CampaignScheduleData? get() = phase("burn")

    private fun phase(key: String): CampaignScheduleData? =
        data[key]?.takeIf { it.isJsonObject }?.let { GsonBuilder().createDefault().fromJson(it, CampaignScheduleData::class.java) }

    // JsonObject is not parcelable, so data travels as its JSON text
    companion object : Parceler<CampaignSchedule> {
        override fun create(parcel: Parcel): CampaignSchedule = CampaignSchedule(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString()?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        )

        override fun CampaignSchedule.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(data.toString())
        }
    }
}
