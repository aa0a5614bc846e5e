/*
 * Pairs a default TypographyFontData with an advanced flag and an optional per-tag
 * TypographyFontStyle, read from JSON by its converter. It is parcelled by position, with integer
 * markers for the flag and the nullable field.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.TypographyStyleConverter

@JsonAdapter(TypographyStyleConverter::class)
data class TypographyStyle(
    val default: TypographyFontData,
    val advanced: Boolean,
    val fonts: TypographyFontStyle?
): Parcelable {
  override fun describeContents(): Int {
      return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
      default.writeToParcel(parcel, flags)
      // Parcel has no boolean write here, so true is stored as 1 and false as 0.
      parcel.writeInt(if (advanced) 1 else 0)
      // The presence marker is written first. A null fonts writes only 0, so the reader must check
      // the marker before reading any font data.
      parcel.writeInt(if (fonts == null) 0 else 1)
      fonts?.writeToParcel(parcel, flags)
  }

  companion object CREATOR : Parcelable.Creator<TypographyStyle> {
      override fun createFromParcel(parcel: Parcel): TypographyStyle {
          // The reads follow the write order: default, flag, marker, then fonts only when the
          // marker is nonzero.
          return TypographyStyle(
              TypographyFontData.CREATOR.createFromParcel(parcel),
              parcel.readInt() != 0,
              if (parcel.readInt() != 0) TypographyFontStyle.createFromParcel(parcel) else null
          )
      }

      override fun newArray(size: Int): Array<TypographyStyle?> {
          return arrayOfNulls(size)
      }
  }
}
