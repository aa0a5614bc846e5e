/*
 * Serves as the parent of the three background kinds and makes them all Parcelable through one
 * hand-written format: the type constant name, then the subclass fields. writeToParcel and
 * CREATOR.createFromParcel must stay in step, because the reader picks the subclass from the name
 * and then reads fields in the order the writer wrote them. Gson handles JSON separately, through
 * the converter named in the annotation.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementBackgroundTypeConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(TicketElementBackgroundTypeConverter::class)
public open class TicketElementBackgroundBase(
    public val type: TicketElementBackgroundType
) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum constant name (e.g. "IMAGE") comes first, so renaming a constant breaks
        // reading parcels made before. The subclass's own fields follow it.
        out.writeString(type.name)
        // Only the three known subclasses add fields here, so a plain base instance writes just
        // its type name.
        when (this) {
            is TicketElementBackgroundColor -> backgroundColor.writeToParcel(out, flags)
            is TicketElementBackgroundImage -> image.writeToParcel(out, flags)
            is TicketElementBackgroundAnimation -> {
                animationColorA.writeToParcel(out, flags)
                animationColorB.writeToParcel(out, flags)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TicketElementBackgroundBase> = object : Parcelable.Creator<TicketElementBackgroundBase> {
            override fun createFromParcel(parcel: Parcel): TicketElementBackgroundBase {
                // valueOf throws on an unknown name, and !! throws on a null string. The type picks
                // the subclass whose fields follow.
                return when (TicketElementBackgroundType.valueOf(parcel.readString()!!)) {
                    TicketElementBackgroundType.COLOR -> TicketElementBackgroundColor(parcelableCreator<ColorStyleMode>().createFromParcel(parcel))
                    TicketElementBackgroundType.IMAGE -> TicketElementBackgroundImage(MediaType.CREATOR.createFromParcel(parcel))
                    // Color A is read before color B to match the write order, so swapping the
                    // order on either side would swap the two colors.
                    TicketElementBackgroundType.ANIMATION -> TicketElementBackgroundAnimation(
                        parcelableCreator<ColorStyleMode>().createFromParcel(parcel),
                        parcelableCreator<ColorStyleMode>().createFromParcel(parcel)
                    )
                }
            }

            override fun newArray(size: Int): Array<TicketElementBackgroundBase?> {
                return arrayOfNulls(size)
            }
        }
    }

}
