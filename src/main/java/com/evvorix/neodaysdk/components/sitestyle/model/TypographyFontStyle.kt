/*
 * Holds the typography settings for each text level, h1 to h6 plus paragraph and small. Gson reads
 * it through the converter named in its annotation, and Android passes it between components as a
 * Parcelable. Writing and reading go by position: writeToParcel appends each TypographyFontData in
 * a fixed order, and createFromParcel reads eight back in that same order, so the two methods must
 * change together.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.TypographyFontStyleConverter

@JsonAdapter(TypographyFontStyleConverter::class)
data class TypographyFontStyle(
    val h1: TypographyFontData,
    val h2: TypographyFontData,
    val h3: TypographyFontData,
    val h4: TypographyFontData,
    val h5: TypographyFontData,
    val h6: TypographyFontData,
    val paragraph: TypographyFontData,
    val small: TypographyFontData
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order h1…small must match the read order in createFromParcel. Swapping two writes
        // would silently swap those levels on read.
        h1.writeToParcel(dest, flags)
        h2.writeToParcel(dest, flags)
        h3.writeToParcel(dest, flags)
        h4.writeToParcel(dest, flags)
        h5.writeToParcel(dest, flags)
        h6.writeToParcel(dest, flags)
        paragraph.writeToParcel(dest, flags)
        small.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TypographyFontStyle> {
        override fun createFromParcel(parcel: Parcel): TypographyFontStyle {
            // Kotlin evaluates arguments left to right, so the first read fills h1 and the eighth
            // fills small.
            return TypographyFontStyle(
                TypographyFontData.CREATOR.createFromParcel(parcel),
                TypographyFontData.CREATOR.createFromParcel(parcel),
                TypographyFontData.CREATOR.createFromParcel(parcel),
                TypographyFontData.CREATOR.createFromParcel(parcel),
                TypographyFontData.CREATOR.createFromParcel(parcel),
                TypographyFontData.CREATOR.createFromParcel(parcel),
                TypographyFontData.CREATOR.createFromParcel(parcel),
                TypographyFontData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TypographyFontStyle?> {
            return arrayOfNulls(size)
        }
    }
}
