/*
 * Holds a ticket display built from instruction, background, logo, title, claim timer and a color
 * mode for the exact code, and copies it into and out of an Android Parcel. Every field is
 * required, so no presence flags are written. The Creator reads in the same order that
 * writeToParcel writes, and swapping two steps in one side without the other misreads the parcel.
 * Gson uses the converter named in the annotation for JSON.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayExactCodeConverter
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementClaimTimer
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementInstruction
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementLogo
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementTitle
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(TicketDisplayExactCodeConverter::class)
class TicketDisplayExactCode(
    val instructionText: TicketElementInstruction,
    val background: TicketElementBackgroundBase,
    val logo: TicketElementLogo,
    val title: TicketElementTitle,
    val exactCodeColor: ColorStyleMode,
    val claimTimer: TicketElementClaimTimer
) : TicketDisplayBase() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            instructionText.writeToParcel(parcel, flags)
            // Only background is written with its class name, because its declared type is a base
            // class and the reader has to find the concrete subclass.
            writeParcelable(background, flags)
            logo.writeToParcel(parcel, flags)
            title.writeToParcel(parcel, flags)
            exactCodeColor.writeToParcel(parcel, flags)
            claimTimer.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<TicketDisplayExactCode> {
        override fun createFromParcel(parcel: Parcel): TicketDisplayExactCode {
            return TicketDisplayExactCode(
                instructionText = TicketElementInstruction.CREATOR.createFromParcel(parcel),
                background = parcel.readParcelable(
                    TicketDisplayExactCode::class.java.classLoader
                )!!,
                logo = TicketElementLogo.CREATOR.createFromParcel(parcel),
                title = TicketElementTitle.CREATOR.createFromParcel(parcel),
                exactCodeColor = parcelableCreator<ColorStyleMode>().createFromParcel(parcel),
                claimTimer = TicketElementClaimTimer.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TicketDisplayExactCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val systemName: String = "exact-code-ticket-display"

        @JvmField
        val CREATOR: Parcelable.Creator<TicketDisplayExactCode> = Creator()
    }
}
