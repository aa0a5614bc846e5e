/*
 * Describes one image of a stack block as four nullable strings, written to and read from a Parcel
 * in fixed order. It also offers a helper that turns a JSON array into a list of images. That
 * helper hands each element back to Gson's deserialization context, which routes it through
 * StackBlockImageModelConverter via the class's JsonAdapter.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.StackBlockImageModelConverter
import java.util.ArrayList

@JsonAdapter(StackBlockImageModelConverter::class)
class StackBlockImage(
    val blockImageId: String?,
    val media: String?,
    val url: String?,
    val type: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blockImageId)
        parcel.writeString(media)
        parcel.writeString(url)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<StackBlockImage> {
        override fun createFromParcel(parcel: Parcel): StackBlockImage {
            // Nulls survive the round trip because writeString and readString both accept null.
            return StackBlockImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out StackBlockImage?> = arrayOfNulls(size)

        fun deserialize(
            jsonArray: JsonArray,
            context: JsonDeserializationContext
        ): ArrayList<StackBlockImage> {
            // All-or-nothing: if any element fails, the whole list is dropped and an empty list is
            // returned. For example, one bad image out of five yields zero images, not four.
            return try {
                ArrayList((0 until jsonArray.size()).map {
                    val item: StackBlockImage = context.deserialize(
                        jsonArray.get(it),
                        StackBlockImage::class.java
                    )
                    item
                })
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
        }
    }
}
