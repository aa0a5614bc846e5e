/*
 * Pairs a media kind with its source data, converted for Gson by MediaTypeConverter and written to
 * a Parcel for Android. The parcel holds the enum name followed by MediaTypeDataClass's own
 * fields, so the reading constructor must take them in that order.
 */
package com.evvorix.neodaysdk.components.stdlib2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stdlib2.converter.MediaTypeConverter

@JsonAdapter(MediaTypeConverter::class)
data class MediaType(val type: MediaTypeName, val data: MediaTypeDataClass): Parcelable {
    /**
     * valueOf throws if the stored name matches no constant, and !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
        MediaTypeName.valueOf(parcel.readString()!!),
        MediaTypeDataClass.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        data.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaType> {
        override fun createFromParcel(parcel: Parcel): MediaType {
            return MediaType(parcel)
        }

        override fun newArray(size: Int): Array<MediaType?> {
            return arrayOfNulls(size)
        }
    }


}
