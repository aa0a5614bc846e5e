package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * A counter shown above a campaign's visualisation: an optional icon, the count fetched from the
 * counters endpoint, a text and an optional button that opens [deeplink]. Gson reads it by the
 * SerializedName keys.
 */
@Parcelize
@TypeParceler<DeepLink?, CampaignCounter.DeepLinkParceler>
data class CampaignCounter(
    val image: MediaType?,
    @SerializedName("counter_text") val counterText: String?,
    @SerializedName("counter_text_color") val counterTextColor: ColorStyleMode,
    @SerializedName("background_color") val backgroundColor: ColorStyleMode,
    @SerializedName("stroke_color") val strokeColor: ColorStyleMode,
    @SerializedName("stroke_width") val strokeWidth: Int,
    @SerializedName("border_radius") val borderRadius: Int,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("button_text_color") val buttonTextColor: ColorStyleMode,
    @SerializedName("button_background_color") val buttonBackgroundColor: ColorStyleMode,
    val deeplink: DeepLink?
) : Parcelable {

    /**
     * The button needs both a label and a deep link to open.
     */
    fun canShowButton(): Boolean = !buttonText.isNullOrBlank() && deeplink != null

    /**
     * DeepLink is not parcelable: it travels as its identifier's raw value and its data.
     */
    object DeepLinkParceler : Parceler<DeepLink?> {
        override fun create(parcel: Parcel): DeepLink? {
            val rawValue = parcel.readString() ?: return null
            return DeepLink(
                DeepLinkIdentifier.getEntryFor(rawValue),
                parcel.readValue(CampaignCounter::class.java.classLoader) ?: emptyMap<String, Any>()
            )
        }

        override fun DeepLink?.write(parcel: Parcel, flags: Int) {
            parcel.writeString(this?.identifier?.rawValue)
            if (this != null) parcel.writeValue(data)
        }
    }
}
