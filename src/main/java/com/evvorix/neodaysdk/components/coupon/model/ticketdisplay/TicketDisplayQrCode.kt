/*
 * Groups the instruction, background, logo, title, claim timer and barcode string elements of a
 * ticket display and round-trips them through an Android Parcel. Gson serialization goes to the
 * annotated converter. All six fields are non-null, so writeToParcel emits them back to back with
 * no presence flags, and Creator.createFromParcel reads them in that same order. Adding or
 * reordering a field needs the same change on both sides.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayQrCodeConverter
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementBarcodeString
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementClaimTimer
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementInstruction
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementLogo
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementTitle
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase

@JsonAdapter(TicketDisplayQrCodeConverter::class)
class TicketDisplayQrCode(
    val instructionText: TicketElementInstruction,
    val background: TicketElementBackgroundBase,
    val logo: TicketElementLogo,
    val title: TicketElementTitle,
    val claimTimer: TicketElementClaimTimer,
    val barcodeString: TicketElementBarcodeString
) :
    TicketDisplayBase() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        instructionText.writeToParcel(parcel, flags)
        // background goes through writeParcelable, which writes its class name first so that
        // readParcelable can create the right subclass of TicketElementBackgroundBase; the other
        // elements are written bare.
        parcel.writeParcelable(background, flags)
        logo.writeToParcel(parcel, flags)
        title.writeToParcel(parcel, flags)
        claimTimer.writeToParcel(parcel, flags)
        barcodeString.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<TicketDisplayQrCode> {
        override fun createFromParcel(parcel: Parcel): TicketDisplayQrCode {
            return TicketDisplayQrCode(
                TicketElementInstruction.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(TicketDisplayQrCode::class.java.classLoader)!!,
                TicketElementLogo.CREATOR.createFromParcel(parcel),
                TicketElementTitle.CREATOR.createFromParcel(parcel),
                TicketElementClaimTimer.CREATOR.createFromParcel(parcel),
                TicketElementBarcodeString.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TicketDisplayQrCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val systemName: String = "qr-code-ticket-display"

        @JvmField
        val CREATOR: Parcelable.Creator<TicketDisplayQrCode> = Creator()
    }
}
