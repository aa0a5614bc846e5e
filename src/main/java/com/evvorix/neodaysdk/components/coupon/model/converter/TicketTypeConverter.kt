/*
 * Deserializes a Ticket and picks the concrete display subtype from a systemName field.
 * deserialize reads the state, code and expiration date, then hands the display object to
 * parseTicketDisplay, which matches systemName against each subclass's constant and lets the Gson
 * context build that subclass. The ticket-level code and expiration date are then copied onto the
 * display, so the display carries the same values as its ticket.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.Ticket
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayBarCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayBase
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayButton
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayDateText
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayEAN13Code
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayExactCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayLinkCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayQrCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayStringCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayText
import com.evvorix.neodaysdk.util.deserializeOrNull
import org.joda.time.DateTime
import java.lang.reflect.Type

class TicketTypeConverter: JsonDeserializer<Ticket?> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext?): Ticket? {
        if (context == null) throw Exception("Unable to parse Ticket. context is null.")
        if (json.isJsonNull) return null
        val jsonObject = json.asJsonObject
        // When the state comes back null, the whole ticket is null instead of an exception being
        // thrown.
        val deserializedState = context.deserializeOrNull<Ticket.TicketState>(jsonObject["state"], Ticket.TicketState::class.java) ?: return null

        val deserializedCode = jsonObject["code"].asString ?: ""
        val expirationDate = context.deserializeOrNull<DateTime>(jsonObject["expirationDate"], DateTime::class.java)
        // A missing or JSON-null display key skips parsing and leaves the ticket with a null
        // display; an unrecognised systemName also ends in a null display.
        val parsedDisplay = jsonObject["display"]?.takeUnless { it.isJsonNull }?.let { parseTicketDisplay(it, context) }
        // Code and expiration date come from the ticket's JSON, not the display's, and are written
        // onto the display's mutable base fields here.
        parsedDisplay?.let {
            it.code = deserializedCode
            it.expirationDate = expirationDate
        }

        return Ticket(deserializedState, parsedDisplay, expirationDate, deserializedCode)
    }

    private fun parseTicketDisplay(displayElement: JsonElement, context: JsonDeserializationContext): TicketDisplayBase? {
        return when(displayElement.asJsonObject["systemName"].asString) {
            TicketDisplayStringCode.systemName -> context.deserializeOrNull(displayElement, TicketDisplayStringCode::class.java)
            TicketDisplayEAN13Code.systemName -> context.deserializeOrNull(displayElement, TicketDisplayEAN13Code::class.java)
            TicketDisplayText.systemName -> context.deserializeOrNull(displayElement, TicketDisplayText::class.java)
            TicketDisplayLinkCode.systemName -> context.deserializeOrNull(displayElement, TicketDisplayLinkCode::class.java)
            TicketDisplayButton.systemName -> context.deserializeOrNull(displayElement, TicketDisplayButton::class.java)
            TicketDisplayDateText.systemName -> context.deserializeOrNull(displayElement, TicketDisplayDateText::class.java)
            TicketDisplayBarCode.systemName -> context.deserializeOrNull(displayElement, TicketDisplayBarCode::class.java)
            TicketDisplayQrCode.systemName -> context.deserializeOrNull(displayElement, TicketDisplayQrCode::class.java)
            TicketDisplayExactCode.systemName -> context.deserializeOrNull(displayElement, TicketDisplayExactCode::class.java)
            else -> null
        }
    }
}
