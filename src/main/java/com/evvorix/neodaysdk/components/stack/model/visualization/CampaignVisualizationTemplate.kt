/*
 * Holds a template's system name and its JSON property bag, which callers read through the
 * property-retrieving interface, and is built from JSON by the converter named in the JsonAdapter
 * annotation. The companion Parceler writes the name first and then the properties as text, and
 * create reads them back in that same order.
 */
package com.evvorix.neodaysdk.components.stack.model.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.CampaignVisualizationTemplateConverter
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(CampaignVisualizationTemplateConverter::class)
data class CampaignVisualizationTemplate(
    @SerializedName("system_name")
    val systemName: String,
    val properties: JsonObject
) : Parcelable, CampaignVisualizationPropertyRetrieving {
    override fun getProperty(name: String): JsonElement? {
        // A key that holds JSON null is treated like a missing key and yields null.
        return properties[name]?.takeIf { !it.isJsonNull }
    }

    // JsonObject is not parcelable, so properties travel as their JSON text
    companion object : Parceler<CampaignVisualizationTemplate> {
        override fun create(parcel: Parcel): CampaignVisualizationTemplate {
            val systemName = parcel.readString() ?: ""
            // A null string read back gives an empty JsonObject instead of failing.
            val properties = parcel.readString()?.let {
                JsonParser().parse(it).asJsonObject
            } ?: JsonObject()
            return CampaignVisualizationTemplate(systemName, properties)
        }

        override fun CampaignVisualizationTemplate.write(parcel: Parcel, flags: Int) {
            parcel.writeString(systemName)
            parcel.writeString(properties.toString())
        }
    }
}
