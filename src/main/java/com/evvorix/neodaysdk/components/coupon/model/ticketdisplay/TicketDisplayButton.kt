/*
 * A TicketDisplayBase subtype that carries a button label plus a confirmation title and
 * description. It is built by TicketDisplayButtonConverter when systemName matches its constant,
 * and it is parcelled as three strings.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayButtonConverter

@JsonAdapter(TicketDisplayButtonConverter::class)
class TicketDisplayButton(val buttonText: String,
                          val confirmationTitle: String,
                          val confirmationDescription: String): TicketDisplayBase() {
    /**
     * The three strings are written in the order the CREATOR reads them, so swapping either side
     * mixes up the fields. The reads are asserted non-null, which matches the non-null properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeString(confirmationTitle)
        parcel.writeString(confirmationDescription)
    }

    companion object {
        const val systemName = "button-ticket-display"
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketDisplayButton> {
            override fun createFromParcel(parcel: Parcel): TicketDisplayButton {
                return TicketDisplayButton(buttonText = parcel.readString()!!, confirmationTitle = parcel.readString()!!, confirmationDescription = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TicketDisplayButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
