/*
 * Holds whether a ticket shows its barcode string and that string's text color, and flattens both
 * into a Parcel so the object can pass between Android components; Gson reads and writes it
 * through the annotated converter.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementBarcodeStringConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(TicketElementBarcodeStringConverter::class)
class TicketElementBarcodeString(val showBarcodeString: Boolean, val barcodeStringTextColor: ColorStyleMode):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes first as 1 or 0, then the color writes its own fields; createFromParcel
        // must read them back in this same order.
        parcel.writeInt(if (showBarcodeString) 1 else 0)
        barcodeStringTextColor.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TicketElementBarcodeString> {
        override fun createFromParcel(parcel: Parcel): TicketElementBarcodeString {
            return TicketElementBarcodeString(parcel.readInt() != 0, parcelableCreator<ColorStyleMode>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TicketElementBarcodeString?> {
            return arrayOfNulls(size)
        }
    }
}
