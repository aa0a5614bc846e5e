/*
 * Turns a JSON object into a TicketElementLogo that must have a logo image: the image goes through
 * the Gson context as a MediaType, and the show flag is read straight from the object.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementLogo
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

class TicketElementLogoConverter: JsonDeserializer<TicketElementLogo?> {

    override fun deserialize(json: JsonElement?, type: Type, context: JsonDeserializationContext?): TicketElementLogo? {
        if (context == null) throw Exception("Unable to parse TicketElementLogo. context is null.")
        if (json == null || json.isJsonNull) return null

        val jsonObject = json.asJsonObject

        // The image has no fallback; when deserializeOrNull gives null, the parse throws instead
        // of returning a logo with no image.
        val logoImage = context.deserializeOrNull<MediaType>(jsonObject["logoImage"], MediaType::class.java)
            ?: throw Exception("Unable to parse TicketElementLogo. logoImage is null.")

        return TicketElementLogo(jsonObject["showLogo"].asBoolean, logoImage)
    }
}
