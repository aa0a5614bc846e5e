/*
 * Builds a TicketDisplayExactCode from a JSON object by handing each of its six nested fields to
 * the Gson deserialization context and passing the results to the constructor. A missing context
 * throws, and a null or JSON-null element gives null instead of a model. Each field is read in a
 * fixed order, and any field that comes back null aborts the whole parse with an Exception that
 * names it. So when several fields are absent, only the first one in that order is reported.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayExactCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementClaimTimer
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementInstruction
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementLogo
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementTitle
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketDisplayExactCodeConverter : JsonDeserializer<TicketDisplayExactCode> {
    /**
     * The context check comes before the null check, so a null context throws even when the JSON
     * itself is null or JSON null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TicketDisplayExactCode? =
        if (context == null) throw Exception("Unable to parse TicketDisplayExactCode. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            // asJsonObject throws for arrays and primitives, so only object input gets past this
            // point.
            val jsonObject = json.asJsonObject

            val instructionText = context
                .deserializeOrNull(jsonObject["instructionText"], TicketElementInstruction::class.java)
                ?: throw Exception("Unable to parse TicketDisplayExactCode. instructionText is null.")

            // background is requested as the abstract base type, so the concrete subclass depends
            // on the deserializer the context holds for TicketElementBackgroundBase. A background
            // whose type that deserializer does not recognise and returns as null surfaces here as
            // "background is null".
            val background = context
                .deserializeOrNull(jsonObject["background"], TicketElementBackgroundBase::class.java)
                ?: throw Exception("Unable to parse TicketDisplayExactCode. background is null.")

            val logo = context
                .deserializeOrNull(jsonObject["logo"], TicketElementLogo::class.java)
                ?: throw Exception("Unable to parse TicketDisplayExactCode. logo is null.")

            val title = context
                .deserializeOrNull(jsonObject["title"], TicketElementTitle::class.java)
                ?: throw Exception("Unable to parse TicketDisplayExactCode. title is null.")

            // exactCodeColor is the one field this model has that TicketDisplayQrCode lacks, where
            // barcodeString takes its place.
            val exactCodeColor = context
                .deserializeOrNull(jsonObject["exactCodeColor"], ColorStyleMode::class.java)
                ?: throw Exception("Unable to parse TicketDisplayExactCode. exactCodeColor is null.")

            val claimTimer = context
                .deserializeOrNull(jsonObject["claimTimer"], TicketElementClaimTimer::class.java)
                ?: throw Exception("Unable to parse TicketDisplayExactCode. claimTimer is null.")

            // Every argument here is non-null, because each Elvis above either produced a value or
            // threw.
            TicketDisplayExactCode(
                instructionText = instructionText,
                background = background,
                logo = logo,
                title = title,
                exactCodeColor = exactCodeColor,
                claimTimer = claimTimer
            )
        }
}
