/*
 * Carries the naming, style and weight attributes of one font, with fontFamilyName as the only
 * required field; Gson reads it through TypographyFontPropertiesConverter. Parceling writes four
 * strings, then the optional weight as a presence flag followed by the enum constant's name, and
 * the Creator mirrors that layout field by field.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.TypographyFontPropertiesConverter

@Keep
@JsonAdapter(TypographyFontPropertiesConverter::class)
data class TypographyFontProperties(
    val name: String? = null,
    val fontFamilyName: String,
    val fontName: String? = null,
    val style: String? = null,
    val weight: TypographyStyleMode.TypographyWeight? = null
) : Parcelable  {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypographyFontProperties> = Creator()
    }

    class Creator : Parcelable.Creator<TypographyFontProperties> {
        override fun createFromParcel(parcel: Parcel): TypographyFontProperties {
            return TypographyFontProperties(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // Flag 0 means no weight string follows; flag 1 is followed by the constant
                    // name, which valueOf maps back and which throws IllegalArgumentException if
                    // it names no TypographyWeight constant.
                    if (it == 0) null
                    else TypographyStyleMode.TypographyWeight.valueOf(parcel.readString()!!)
                },
            )
        }

        override fun newArray(size: Int): Array<TypographyFontProperties?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fontFamilyName)
        parcel.writeString(fontName)
        parcel.writeString(style)
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writing the name rather than the ordinal means reordering the TypographyWeight
            // constants does not change what a stored value decodes to.
            parcel.writeString(weight.name)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
}
