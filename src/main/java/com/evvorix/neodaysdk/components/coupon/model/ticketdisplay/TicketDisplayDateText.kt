/*
 * A TicketDisplayBase subtype with a title, a description and a flag for showing the expiration
 * date. It is built through TicketDisplayDateTextConverter when systemName matches, and it is
 * parcelled as two strings followed by an int.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayDateTextConverter

@JsonAdapter(TicketDisplayDateTextConverter::class)
class TicketDisplayDateText(val title: String,
                            val description: String,
                            val showExpirationDate: Boolean): TicketDisplayBase() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The flag is stored as an int, 1 for true and 0 for false, and the CREATOR reads any
        // non-zero value back as true.
        parcel.writeInt(if (showExpirationDate) 1 else 0)
    }

    companion object {
        const val systemName = "date-text-ticket-display"
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketDisplayDateText> {
            override fun createFromParcel(parcel: Parcel): TicketDisplayDateText {
                return TicketDisplayDateText(title = parcel.readString()!!, description = parcel.readString()!!, showExpirationDate = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<TicketDisplayDateText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
