/*
 * A TicketDisplayBase subtype that holds only a title. Its systemName constant is the value
 * TicketTypeConverter matches to build it, and its parcel form is just the title string.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayBarCodeConverter

@JsonAdapter(TicketDisplayBarCodeConverter::class)
class TicketDisplayBarCode(val title: String): TicketDisplayBase() {
    /**
     * Does not write the base class's marker int, so the CREATOR reads the title first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    companion object {
        const val systemName = "bar-code-ticket-display"
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketDisplayBarCode> {
            override fun createFromParcel(parcel: Parcel): TicketDisplayBarCode {
                return TicketDisplayBarCode(title = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TicketDisplayBarCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
