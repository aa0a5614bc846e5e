/*
 * Holds a media source and its alt text, converted for Gson by MediaTypeDataClassConverter and
 * written to a Parcel as two strings.
 */
package com.evvorix.neodaysdk.components.stdlib2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stdlib2.converter.MediaTypeDataClassConverter

@JsonAdapter(MediaTypeDataClassConverter::class)
data class MediaTypeDataClass(@SerializedName("src")  val source: String, val alt: String) : Parcelable {
    /**
     * Reads source and then alt, the same order writeToParcel writes them; a null string in the
     * parcel throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,  parcel.readString()!!

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(alt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaTypeDataClass> {
        override fun createFromParcel(parcel: Parcel): MediaTypeDataClass {
            return MediaTypeDataClass(parcel)
        }

        override fun newArray(size: Int): Array<MediaTypeDataClass?> {
            return arrayOfNulls(size)
        }
    }

}
