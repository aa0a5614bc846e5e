/*
 * Describes one font file by id, name, format and url, together with its TypographyFontProperties;
 * Gson reads it through TypographyFontDataConverter. Parceling writes the four nullable strings
 * and then the nested properties in one fixed order, which the Creator reads back in the same
 * order. makeFormattedFilename builds a local file name from the family name, the weight and the
 * extension taken from name.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.TypographyFontDataConverter

@Keep
@JsonAdapter(TypographyFontDataConverter::class)
data class TypographyFontData(
    val id: String? = null,
    val name: String? = null,
    val format: String? = null,
    val url: String? = null,
    val properties: TypographyFontProperties
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypographyFontData> = Creator()
    }

    class Creator : Parcelable.Creator<TypographyFontData> {
        /**
         * The readString order must match writeToParcel; a string written as null reads back as
         * null, so the optional fields round-trip.
         */
        override fun createFromParcel(parcel: Parcel): TypographyFontData {
            return TypographyFontData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                TypographyFontProperties.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TypographyFontData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Builds "<fontFamilyName>_<weight>.<extension>" from the font properties and the extension of [name].
     */
    @Throws(NullPointerException::class)
    fun makeFormattedFilename(): String  {
        // The extension is whatever follows the last dot: for name "Inter-Bold.woff2", family
        // "Inter" and weight W, the result is "Inter_" plus W.toFontWeightName() plus ".woff2". A
        // name with no dot yields the whole name as the extension.
        return name?.split(".")?.lastOrNull()?.let { fileFormat ->
            val fontFamilyName = properties.fontFamilyName
            // A missing weight throws here, while a null name skips the block and throws the
            // extension message from the outer elvis instead.
            val fontWeight = properties.weight ?: throw NullPointerException("Unable to extract font weight")
            "${fontFamilyName}_${fontWeight.toFontWeightName()}.${fileFormat}"
        } ?: throw NullPointerException("Unable to extract font file extension.")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(format)
        parcel.writeString(url)
        properties.writeToParcel(parcel, flags)
    }
    override fun describeContents(): Int {
        return 0
    }
}
