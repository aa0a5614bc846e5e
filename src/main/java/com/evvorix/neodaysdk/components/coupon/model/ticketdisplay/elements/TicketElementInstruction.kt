/*
 * Carries an instruction element for a ticket: a show flag, the text, a background color and a
 * text color. writeToParcel and createFromParcel must agree on the order of these fields, and Gson
 * serializes the class through the annotated converter.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementInstructionConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import kotlinx.parcelize.parcelableCreator

@JsonAdapter(TicketElementInstructionConverter::class)
class TicketElementInstruction(val showInstructionText: Boolean, val instructionText: String,
                                    val instructionTextBackgroundColor: ColorStyleMode, val instructionTextTextColor:
                                    ColorStyleMode):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showInstructionText) 1 else 0)
        parcel.writeString(instructionText)
        // Both colors have the same type, so only their order tells them apart; swapping these two
        // lines without also swapping the reads would exchange the background and text colors.
        instructionTextBackgroundColor.writeToParcel(parcel, flags)
        instructionTextTextColor.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TicketElementInstruction> {
        override fun createFromParcel(parcel: Parcel): TicketElementInstruction {
            // The !! throws if the stored text was null.
            return TicketElementInstruction(parcel.readInt() != 0, parcel.readString()!!,
                parcelableCreator<ColorStyleMode>().createFromParcel(parcel), parcelableCreator<ColorStyleMode>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TicketElementInstruction?> {
            return arrayOfNulls(size)
        }
    }
}
