/*
 * Builds a TicketDisplayQrCode from a JSON object by resolving six nested elements through the
 * Gson context and then calling the constructor with them. A missing context throws, and null or
 * JSON-null input gives null. Every element is mandatory: the first one that resolves to null
 * stops the parse with an Exception naming it. The sequence matches the exact-code converter,
 * except that barcodeString replaces exactCodeColor.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayQrCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementBarcodeString
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementClaimTimer
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementInstruction
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementLogo
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementTitle
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketDisplayQrCodeConverter : JsonDeserializer<TicketDisplayQrCode> {
    /**
     * As an expression body, the if/else chain is the return value, and the throw branches end it
     * early.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TicketDisplayQrCode? =
        if (context == null) throw Exception("Unable to parse TicketDisplayQrCode. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            // Non-object input, such as an array, makes asJsonObject throw before any field is
            // read.
            val jsonObject = json.asJsonObject

            val instructionText = context
                .deserializeOrNull(jsonObject["instructionText"], TicketElementInstruction::class.java)
                ?: throw Exception("Unable to parse TicketDisplayQrCode. instructionText is null.")

            // Resolved as the abstract TicketElementBackgroundBase, so the subtype comes from
            // whatever deserializer the context uses for that base; a null result there becomes
            // this Exception.
            val background = context
                .deserializeOrNull(jsonObject["background"], TicketElementBackgroundBase::class.java)
                ?: throw Exception("Unable to parse TicketDisplayQrCode. background is null.")

            val logo = context
                .deserializeOrNull(jsonObject["logo"], TicketElementLogo::class.java)
                ?: throw Exception("Unable to parse TicketDisplayQrCode. logo is null.")

            val title = context
                .deserializeOrNull(jsonObject["title"], TicketElementTitle::class.java)
                ?: throw Exception("Unable to parse TicketDisplayQrCode. title is null.")

            val claimTimer = context
                .deserializeOrNull(jsonObject["claimTimer"], TicketElementClaimTimer::class.java)
                ?: throw Exception("Unable to parse TicketDisplayQrCode. claimTimer is null.")

            // barcodeString is read last, so it is reported only when every earlier element
            // parsed.
            val barcodeString = context
                .deserializeOrNull(jsonObject["barcodeString"], TicketElementBarcodeString::class.java)
                ?: throw Exception("Unable to parse TicketDisplayQrCode. barcodeString is null.")

            TicketDisplayQrCode(
                instructionText = instructionText,
                background = background,
                logo = logo,
                title = title,
                claimTimer = claimTimer,
                barcodeString = barcodeString
            )
        }
}
