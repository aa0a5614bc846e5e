/*
 * Models a coupon ticket with its state, optional display, expiration date and code, read from
 * JSON through TicketTypeConverter and passed between Android components as a Parcelable.
 * TicketState maps the JSON strings to enum constants and derives a localized label and a sort
 * rank from them. writeToParcel and CREATOR must keep the same field order, and after reading,
 * CREATOR links the code and expiration date back onto the display.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketTypeConverter
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import org.joda.time.DateTime

@JsonAdapter(TicketTypeConverter::class)
class Ticket(val state: TicketState,
             val display: TicketDisplayBase?,
             val expirationDate: DateTime?,
             val code: String): Parcelable {

    /* Mappable Enum */
    enum class TicketState {
        @SerializedName("prospect")
        PROSPECT,
        @SerializedName("issued")
        ISSUED,
        @SerializedName("ran-out")
        RANOUT,
        @SerializedName("consumed")
        CONSUMED,
        @SerializedName("expired")
        EXPIRED;

        /*  Computed Params */
        val display: String @Composable
        get() {
            // The getter is @Composable, so this label can only be read from composable code; each
            // state maps to its own localization key.
            return when (this) {
                PROSPECT -> NDLocalization.translationFor("coupon_ticket_state_prospect_text")
                ISSUED -> NDLocalization.translationFor("coupon_ticket_state_issued_text")
                CONSUMED -> NDLocalization.translationFor("coupon_ticket_state_consumed_text")
                EXPIRED -> NDLocalization.translationFor("coupon_ticket_state_expired_text")
                RANOUT -> NDLocalization.translationFor("coupon_ticket_state_ran_out_text")
            }
        }

        /**
         * Ranks the states: prospect and issued give 0, ran-out gives 1, consumed and expired give
         * 2. Sorting ascending by this value puts an issued ticket before a ran-out one, and a
         * ran-out one before an expired one.
         */
        val sortingPriority: Int get() =
            when(this) {
                PROSPECT, ISSUED -> 0
                CONSUMED, EXPIRED -> 2
                RANOUT -> 1
            }
    }

    /* Parcelization */
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The state is stored by its constant name and read back with valueOf, so the parcel
        // depends on the enum names, not on the @SerializedName strings.
        parcel.writeString(state.name)
        parcel.writeParcelable(display, flags)
        parcel.writeSerializable(expirationDate)
        parcel.writeString(code)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ticket> {
            override fun createFromParcel(parcel: Parcel): Ticket {
                return Ticket(
                    state = TicketState.valueOf(parcel.readString()!!),
                    display = parcel.readParcelable(Ticket::class.java.classLoader),
                    expirationDate = parcel.readSerializable() as DateTime?,
                    code = parcel.readString()!!
                ).also { ticket ->
                    // As in TicketTypeConverter, the display gets the ticket's code and expiration date.
                    ticket.display?.let {
                        it.code = ticket.code
                        it.expirationDate = ticket.expirationDate
                    }
                }
            }

            override fun newArray(size: Int): Array<Ticket?> {
                return arrayOfNulls(size)
            }
        }
    }

}
