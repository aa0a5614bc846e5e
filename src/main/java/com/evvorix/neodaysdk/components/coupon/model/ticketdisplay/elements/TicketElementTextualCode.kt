/*
 * Wraps the text color for a ticket's textual code as a single string, which is the only value
 * written to and read from the Parcel.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements

import android.os.Parcel
import android.os.Parcelable

class TicketElementTextualCode(val textColor: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textColor)
    }

    companion object CREATOR : Parcelable.Creator<TicketElementTextualCode> {
        override fun createFromParcel(parcel: Parcel): TicketElementTextualCode {
            // A null string in the parcel makes the !! throw a NullPointerException.
            return TicketElementTextualCode(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TicketElementTextualCode?> {
            return arrayOfNulls(size)
        }
    }
}
