/*
 * Holds the black, grey and white colors. ColorGreyScaleStyleConverter decodes them from JSON, and
 * they are parceled by hand as three ColorValueStyle values in that order.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorGreyScaleStyleConverter

@JsonAdapter(ColorGreyScaleStyleConverter::class)
data class ColorGreyScaleStyle(
    val black: ColorValueStyle,
    val grey: ColorValueStyle,
    val white: ColorValueStyle,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The values are written with no count or null marker, so createFromParcel must read all three
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        black.writeToParcel(parcel, flags)
        grey.writeToParcel(parcel, flags)
        white.writeToParcel(parcel, flags)
    }

    /**
     * Android finds the creator through the static CREATOR field that this named companion object
     * provides. newArray only allocates arrays of nulls for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<ColorGreyScaleStyle> {
        override fun createFromParcel(parcel: Parcel): ColorGreyScaleStyle {
            return ColorGreyScaleStyle(
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
                parcelableCreator<ColorValueStyle>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ColorGreyScaleStyle?> = arrayOfNulls(size)
    }

}
