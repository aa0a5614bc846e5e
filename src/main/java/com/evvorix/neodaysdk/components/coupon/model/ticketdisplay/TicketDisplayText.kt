/*
 * Carries a title and a description that writeToParcel stores as two consecutive strings and the
 * Creator reads back in the same order; Gson uses the annotated converter for JSON.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayTextConverter

@JsonAdapter(TicketDisplayTextConverter::class)
class TicketDisplayText (
    val title: String,
    val description: String,
) : TicketDisplayBase() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<TicketDisplayText> {
        override fun createFromParcel(parcel: Parcel): TicketDisplayText {
            return TicketDisplayText(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TicketDisplayText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val systemName: String = "text-ticket-display"

        @JvmField
        val CREATOR: Parcelable.Creator<TicketDisplayText> = Creator()
    }
}
