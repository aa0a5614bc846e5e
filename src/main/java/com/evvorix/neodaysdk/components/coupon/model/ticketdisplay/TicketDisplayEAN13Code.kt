/*
 * Holds the instruction, logo, title, claim timer, background and barcode string elements of a
 * ticket display, and copies them into and out of an Android Parcel. Gson uses the converter named
 * in the annotation for JSON instead. writeToParcel and Creator.createFromParcel must visit the
 * fields in the same order. Logo, claimTimer and barcodeString are each preceded by an int
 * presence flag. Background is written with its class name so that its concrete subtype can be
 * rebuilt.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayEAN13CodeConverter
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementBarcodeString
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementClaimTimer
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementInstruction
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementLogo
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementTitle
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase

@JsonAdapter(TicketDisplayEAN13CodeConverter::class)
class TicketDisplayEAN13Code(
    val instructionText: TicketElementInstruction,
    val logo: TicketElementLogo?,
    val title: TicketElementTitle,
    val claimTimer: TicketElementClaimTimer?,
    val background: TicketElementBackgroundBase,
    val barcodeString: TicketElementBarcodeString?
) :
    TicketDisplayBase() {
    /**
     * Elements are written inline through their own writeToParcel, so no type tag comes before
     * them; a reader must know each element's type from its position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        instructionText.writeToParcel(parcel, flags)
        // Presence flag: 0 means the element is absent and nothing follows; 1 means the element
        // follows. With logo null and claimTimer set, the stream is instruction, 0, title, 1,
        // timer, background, then the barcode flag.
        if (logo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logo.writeToParcel(parcel, flags)
        }
        title.writeToParcel(parcel, flags)
        if (claimTimer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            claimTimer.writeToParcel(parcel, flags)
        }
        // writeParcelable stores the class name before the contents, which lets readParcelable
        // rebuild whichever subclass of TicketElementBackgroundBase this is.
        parcel.writeParcelable(background, flags)
        if (barcodeString == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            barcodeString.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<TicketDisplayEAN13Code> {
        override fun createFromParcel(parcel: Parcel): TicketDisplayEAN13Code {
            return TicketDisplayEAN13Code(
                TicketElementInstruction.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TicketElementLogo.CREATOR.createFromParcel(parcel)
                },
                TicketElementTitle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TicketElementClaimTimer.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable(TicketDisplayEAN13Code::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TicketElementBarcodeString.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<TicketDisplayEAN13Code?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val systemName: String = "ean13-barcode-ticket-display"

        @JvmField
        val CREATOR: Parcelable.Creator<TicketDisplayEAN13Code> = Creator()
    }
}
