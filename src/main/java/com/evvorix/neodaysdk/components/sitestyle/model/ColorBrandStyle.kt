/*
 * Holds the five brand colors, which Gson reads through ColorBrandStyleConverter. Android
 * parceling writes them as five ColorValueStyle values back to back. writeToParcel and
 * createFromParcel must use the same order (primary, secondary, tertiary, accentA, accentB),
 * because nothing in the parcel marks which value is which.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorBrandStyleConverter

@JsonAdapter(ColorBrandStyleConverter::class)
data class ColorBrandStyle(
    val primary: ColorValueStyle,
    val secondary: ColorValueStyle,
    val tertiary: ColorValueStyle,
    val accentA: ColorValueStyle,
    val accentB: ColorValueStyle,
) : Parcelable {
    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        primary.writeToParcel(parcel, flags)
        secondary.writeToParcel(parcel, flags)
        tertiary.writeToParcel(parcel, flags)
        accentA.writeToParcel(parcel, flags)
        accentB.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ColorBrandStyle> {
        override fun createFromParcel(parcel: Parcel): ColorBrandStyle {
            // Each call takes the next value using the ColorValueStyle creator from
            // parcelableCreator. The arguments are positional, so reordering the reads or the
            // writes silently swaps colors.
            return ColorBrandStyle(
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ColorBrandStyle?> = arrayOfNulls(size)
    }
}
