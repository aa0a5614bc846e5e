/*
 * Describes one font choice: the font file, the text level it applies to, and an optional size and
 * weight. The weight enum converts to a lowercase name string and to a Compose FontWeight.
 * Parceling writes strings, enum names, and a 0/1 presence marker before each optional value.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.text.font.FontWeight
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.TypographyFontWeightConverter

class TypographyStyleMode (
    private val fontFile: String,
    private val fontTag: TypographyFontTag,
    private val fontSize: Float? = null,
    private val weight: TypographyWeight? = null
): Parcelable {

    /**
     * Gson reads and writes weight values through this converter, not through the default enum
     * names.
     */
    @JsonAdapter(TypographyFontWeightConverter::class)
    enum class TypographyWeight {
        EXTRA_LIGHT, REGULAR, BOLD;

        /**
         * For example, BOLD yields "bold".
         */
        fun toFontWeightName(): String =
            when (this) {
                EXTRA_LIGHT -> "extra_light"
                REGULAR -> "regular"
                BOLD -> "bold"
            }

        /**
         * These are Compose's predefined weights: ExtraLight is 200, Normal is 400, Bold is 700.
         */
        fun toFontWeight(): FontWeight =
            when (this) {
                EXTRA_LIGHT -> FontWeight.ExtraLight
                REGULAR -> FontWeight.Normal
                BOLD -> FontWeight.Bold
            }
    }

    /**
     * Enum names are written to the parcel, so renaming a constant breaks reading.
     */
    enum class TypographyFontTag {
        H1, H2, H3, H4, H5, H6, PARAGRAPH, SMALL
    }

    fun getFontFile() = fontFile
    fun getFontTag() = fontTag
    fun getFontSize() = fontSize
    fun getWeight() = weight

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fontFile)
        parcel.writeString(fontTag.name)
        // For example, a fontSize of 14f writes 1 then 14.0, while null writes only 0.
        parcel.writeInt(if (fontSize == null) 0 else 1)
        fontSize?.let { parcel.writeFloat(it) }
        parcel.writeInt(if (weight == null) 0 else 1)
        weight?.let { parcel.writeString(it.name) }
    }
    override fun describeContents(): Int { return 0 }
    companion object CREATOR : Parcelable.Creator<TypographyStyleMode> {
        override fun createFromParcel(parcel: Parcel): TypographyStyleMode {
            // A null string makes !! throw. An unknown name makes valueOf throw
            // IllegalArgumentException. Each optional value is read only after a nonzero marker.
            return TypographyStyleMode(
                parcel.readString()!!,
                TypographyFontTag.valueOf(parcel.readString()!!),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { it != 0 }?.let { TypographyWeight.valueOf(parcel.readString()!!) }
            )
        }
        override fun newArray(size: Int): Array<TypographyStyleMode?> { return arrayOfNulls(size) }
    }
}
