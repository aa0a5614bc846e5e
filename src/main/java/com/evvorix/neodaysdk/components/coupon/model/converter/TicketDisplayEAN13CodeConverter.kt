/*
 * Builds a TicketDisplayEAN13Code by deserializing each of its six elements through the context,
 * so each element type's own adapter does the parsing. Instruction text, background, title and
 * claim timer are required, and parsing stops with an exception if deserializeOrNull yields null
 * for any of them. Logo and barcode string may be null and are passed on as such. A null or
 * JSON-null input returns null.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayEAN13Code
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementBarcodeString
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementClaimTimer
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementInstruction
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementLogo
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementTitle
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

class TicketDisplayEAN13CodeConverter : JsonDeserializer<TicketDisplayEAN13Code> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketDisplayEAN13Code? {
        if (context == null) {
            throw Exception("Unable to parse TicketDisplayEAN13Code. context is null.")
        }

        json?.let {
            if (it.isJsonNull) {
                return null
            }
            // The required elements are checked in the order instruction, background, title, claim
            // timer, so when several are absent the first in that order decides which exception is
            // thrown. The background is requested as the base background type. Which subtype comes
            // back depends on the adapter the context holds for it, and imageUrls finds a URL only
            // when that subtype is TicketElementBackgroundImage.
            val jsonObject = json.asJsonObject

            // 1) Instruction
            val instructionText =
                context.deserializeOrNull(jsonObject.get("instructionText"), TicketElementInstruction::class.java)
                    ?: throw Exception("Unable to parse TicketDisplayQrCode. instructionText is null.")

            // 2) Background
            val background =
                context.deserializeOrNull(jsonObject.get("background"), TicketElementBackgroundBase::class.java)
                    ?: throw Exception("Unable to parse TicketDisplayQrCode. background is null.")

            // 3) Logo
            val logo = context.deserializeOrNull(jsonObject.get("logo"), TicketElementLogo::class.java)

            // 4) Title
            val title = context.deserializeOrNull(jsonObject.get("title"), TicketElementTitle::class.java)
                ?: throw Exception("Unable to parse TicketDisplayQrCode. title is null.")

            // 5) Claim Timer
            val claimTimer =
                context.deserializeOrNull(jsonObject.get("claimTimer"), TicketElementClaimTimer::class.java)
                    ?: throw Exception("Unable to parse TicketDisplayQrCode. claimTimer is null.")

            // 6) Barcode String
            val barcodeString =
                context.deserializeOrNull(jsonObject.get("barcodeString"), TicketElementBarcodeString::class.java)

            // Logo and barcodeString have no elvis check, so either may be null here, while the
            // other four are known to be non-null by this point.
            return TicketDisplayEAN13Code(
                instructionText = instructionText,
                logo = logo,
                title = title,
                claimTimer = claimTimer,
                background = background,
                barcodeString = barcodeString
            )
        }

        return null
    }

}
