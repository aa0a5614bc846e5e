/*
 * Describes a ticket's title element: a show flag, the title text and the title's color. These are
 * parcelled in that order and read back in the same order, and Gson uses the annotated converter.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementTitleConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(TicketElementTitleConverter::class)
class TicketElementTitle(val showTitle: Boolean, val title: String, val titleTextColor: ColorStyleMode): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; when it is read back, any nonzero value becomes true.
        parcel.writeInt(if (showTitle) 1 else 0)
        parcel.writeString(title)
        titleTextColor.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TicketElementTitle> {
        override fun createFromParcel(parcel: Parcel): TicketElementTitle {
            // The title must not be null, because the !! throws otherwise; the color's creator
            // then reads the fields that ColorStyleMode wrote.
            return TicketElementTitle(parcel.readInt() != 0, parcel.readString()!!, parcelableCreator<ColorStyleMode>()
                .createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TicketElementTitle?> {
            return arrayOfNulls(size)
        }
    }
}
