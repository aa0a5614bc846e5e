/*
 * Holds whether a ticket shows its logo and the image to use, and parcels them as a 1 or 0 flag
 * followed by the image's own fields; Gson handles the class through the annotated converter.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementLogoConverter
import com.evvorix.neodaysdk.components.stdlib2.MediaType

@JsonAdapter(TicketElementLogoConverter::class)
class TicketElementLogo(val showLogo: Boolean, val logoImage: MediaType): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showLogo) 1 else 0)
        logoImage.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TicketElementLogo> {
        override fun createFromParcel(parcel: Parcel): TicketElementLogo {
            // The image is rebuilt through MediaType's own CREATOR and is read after the flag, in
            // the order writeToParcel used.
            return TicketElementLogo(parcel.readInt() != 0, MediaType.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TicketElementLogo?> {
            return arrayOfNulls(size)
        }
    }
}
