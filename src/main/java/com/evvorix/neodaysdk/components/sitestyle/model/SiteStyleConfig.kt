/*
 * Holds a site's color, typography and shape styles as one value that Gson reads through
 * SiteStyleConfigConverter and that can travel inside an Android Parcel. Parceling writes the
 * three parts back to back, each through its own writeToParcel, and the Creator reads them in that
 * same order, so the two sequences must change together. Equality and hashing compare the three
 * parts by value, written out by hand because this is a plain class rather than a data class.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.SiteStyleConfigConverter

@Keep
@JsonAdapter(SiteStyleConfigConverter::class)
class SiteStyleConfig(
    val color: ColorStyle,
    val typography: TypographyStyle,
    val shape: ShapeStyle
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteStyleConfig> = Creator()
    }

    class Creator : Parcelable.Creator<SiteStyleConfig> {
        override fun createFromParcel(parcel: Parcel): SiteStyleConfig {
            // Each part reads only its own fields from the shared parcel position, so swapping any
            // two of these reads would hand one style's bytes to another style's creator.
            return SiteStyleConfig(
                parcelableCreator<ColorStyle>().createFromParcel(parcel),
                TypographyStyle.CREATOR.createFromParcel(parcel),
                parcelableCreator<ShapeStyle>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<SiteStyleConfig?> {
            return arrayOfNulls(size)
        }

    }

    override fun equals(other: Any?): Boolean {
        return other is SiteStyleConfig &&
            color == other.color &&
            typography == other.typography &&
            shape == other.shape
    }

    /**
     * Combines the same three fields that equals compares, keeping equal configs at equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + typography.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.color.writeToParcel(parcel, flags)
        this.typography.writeToParcel(parcel, flags)
        this.shape.writeToParcel(parcel, flags)
    }
    override fun describeContents(): Int {
        return 0
    }
}
