/*
 * Base type for ticket displays; it holds the code and the expiration date that Ticket assigns
 * after construction.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

open class TicketDisplayBase(): Parcelable {
    open var code: String = ""
    open var expirationDate: DateTime? = null

    /* Parcelization */
    override fun describeContents(): Int { return 0 }
    /**
     * Neither field is written. One placeholder int is written, and the CREATOR reads it back to
     * stay in step; Ticket restores the code and expiration date.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketDisplayBase> {
            override fun createFromParcel(parcel: Parcel): TicketDisplayBase {
                parcel.readInt()
                return TicketDisplayBase()
            }

            override fun newArray(size: Int): Array<TicketDisplayBase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
