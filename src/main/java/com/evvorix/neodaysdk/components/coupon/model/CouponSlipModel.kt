/*
 * Holds one coupon slip and its ticket, so it can pass between Android components as a Parcelable
 * and be built from JSON by the converter named in its JsonAdapter annotation. writeToParcel and
 * CREATOR.createFromParcel must stay in step: they handle eight scalar fields in a fixed order,
 * then the ticket in its own parcel format.
 */
package com.evvorix.neodaysdk.components.coupon.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.CouponSlipModelConverter
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.Ticket

/**
 * Gson sends every CouponSlipModel through CouponSlipModelConverter, including slips nested in
 * other converters that call context.deserialize.
 */
@JsonAdapter(CouponSlipModelConverter::class)
class CouponSlipModel(
    val id: String,
    val couponId: String,
    val userId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val isRead: Boolean,
    val isDeleted: Boolean,
    val ticket: Ticket,
) : Parcelable {

    /**
     * True if the ticket is in prospect state and can therefor be claimed.
     */
    val isClaimable: Boolean
        get() {
            return ticket.state == Ticket.TicketState.PROSPECT
        }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponSlipModel> {
            override fun createFromParcel(parcel: Parcel): CouponSlipModel {
                // Reads fields in exactly the order writeToParcel writes them. The non-null
                // assertions hold because every String field is non-null when it is written.
                return CouponSlipModel(
                    id = parcel.readString()!!,
                    couponId = parcel.readString()!!,
                    userId = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    isRead = parcel.readInt() != 0,
                    isDeleted = parcel.readInt() != 0,
                    ticket = Ticket.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CouponSlipModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(couponId)
            writeString(userId)
            writeString(title)
            writeString(description)
            writeString(imageUrl)
            // Booleans travel as ints, 1 for true and 0 for false, and any non-zero value reads
            // back as true.
            writeInt(if (isRead) 1 else 0)
            writeInt(if (isDeleted) 1 else 0)
            // The ticket is written last, and Ticket.CREATOR reads it back from the same parcel
            // position.
            ticket.writeToParcel(out, flags)
        }
    }
}
