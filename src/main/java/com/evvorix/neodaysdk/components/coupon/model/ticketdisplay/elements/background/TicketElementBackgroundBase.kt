package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementBackgroundTypeConverter

/**
 * Shared base of the background kinds; TicketElementBackgroundTypeConverter handles its JSON, and
 * each subclass fixes its own type.
 */
@JsonAdapter(TicketElementBackgroundTypeConverter::class)
public open class TicketElementBackgroundBase(
    public val type: TicketElementBackgroundType
) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the enum constant name (e.g. "IMAGE") is written, so renaming a constant breaks
        // reading parcels made before.
        out.writeString(type.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TicketElementBackgroundBase> = object : Parcelable.Creator<TicketElementBackgroundBase> {
            override fun createFromParcel(parcel: Parcel): TicketElementBackgroundBase {
                // valueOf throws on an unknown name, and !! throws on a null string; this always
                // yields a plain base instance.
                return TicketElementBackgroundBase(TicketElementBackgroundType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<TicketElementBackgroundBase?> {
                return arrayOfNulls(size)
            }
        }
    }

}
