/*
 * Holds font sizes for six heading levels, paragraph text and small text, and makes them
 * Parcelable. writeToParcel writes the eight floats in declaration order and the Creator reads
 * them back positionally into the constructor, so both lists must stay in the same order.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TypographyFontSize(
    val h1: Float,
    val h2: Float,
    val h3: Float,
    val h4: Float,
    val h5: Float,
    val h6: Float,
    val paragraph: Float,
    val small: Float
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeFloat(h1)
            writeFloat(h2)
            writeFloat(h3)
            writeFloat(h4)
            writeFloat(h5)
            writeFloat(h6)
            writeFloat(paragraph)
            writeFloat(small)
        }
    }
    override fun describeContents(): Int {
       return 0
    }

    class Creator : Parcelable.Creator<TypographyFontSize> {
        override fun createFromParcel(parcel: Parcel): TypographyFontSize {
            // The reads are positional: swapping two would silently swap two sizes, since every
            // field is a Float and the parcel carries nothing marking which is which.
            return TypographyFontSize(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<TypographyFontSize?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypographyFontSize> = Creator()
    }
}
