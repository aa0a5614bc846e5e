/*
 * Carries a title and a URL for a ticket display and moves them through an Android Parcel as two
 * strings; Gson uses the named converter for JSON.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayLinkCodeConverter

@JsonAdapter(TicketDisplayLinkCodeConverter::class)
class TicketDisplayLinkCode(
    val title: String,
    val url: String,
) : TicketDisplayBase() {
    /**
     * Title is written first, then url, and the Creator reads them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    class Creator : Parcelable.Creator<TicketDisplayLinkCode> {
        override fun createFromParcel(parcel: Parcel): TicketDisplayLinkCode {
            return TicketDisplayLinkCode(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TicketDisplayLinkCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val systemName: String = "link-code-ticket-display"

        @JvmField
        val CREATOR: Parcelable.Creator<TicketDisplayLinkCode> = Creator()
    }
}
