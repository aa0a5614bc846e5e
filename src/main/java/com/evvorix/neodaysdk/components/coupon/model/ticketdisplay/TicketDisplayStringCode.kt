/*
 * Holds a title and a description for a ticket display, stored in an Android Parcel as two strings
 * in that order; JSON is handled by the converter named in the Gson annotation.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayStringCodeConverter

@JsonAdapter(TicketDisplayStringCodeConverter::class)
class TicketDisplayStringCode(
    val title: String,
    val description: String,
) : TicketDisplayBase() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<TicketDisplayStringCode> {
        override fun createFromParcel(parcel: Parcel): TicketDisplayStringCode {
            return TicketDisplayStringCode(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TicketDisplayStringCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val systemName: String = "string-code-ticket-display"

        @JvmField
        val CREATOR: Parcelable.Creator<TicketDisplayStringCode> = Creator()
    }
}
