/*
 * Describes the claim timer element of a ticket: a show flag, the timer text and the text's color.
 * Instances travel between Android components as a Parcel that is written field by field and read
 * back in that same order, and Gson uses the annotated converter for JSON.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementClaimTimerConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(TicketElementClaimTimerConverter::class)
class TicketElementClaimTimer(val showClaimTimer: Boolean, val claimTimerText: String, val claimTimerTextColor:
            ColorStyleMode):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showClaimTimer) 1 else 0)
        parcel.writeString(claimTimerText)
        claimTimerTextColor.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TicketElementClaimTimer> {
        override fun createFromParcel(parcel: Parcel): TicketElementClaimTimer {
            // Reads the flag, then the text, then the color, matching writeToParcel; any nonzero
            // flag becomes true, and a null string in the parcel throws at the !!.
            return TicketElementClaimTimer(parcel.readInt() != 0, parcel.readString()!!,
                parcelableCreator<ColorStyleMode>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TicketElementClaimTimer?> {
            return arrayOfNulls(size)
        }
    }
}
