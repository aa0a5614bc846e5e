/*
 * Builds a TicketElementBackgroundImage by resolving its image member as a MediaType through the
 * Gson context. A null context throws, null input yields null, and any other member, such as type,
 * is ignored.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundImage
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketElementBackgroundImageConverter : JsonDeserializer<TicketElementBackgroundImage> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketElementBackgroundImage? =
        if (context == null) throw Exception("Unable to parse TicketElementBackgroundImage. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            val jsonObject = json.asJsonObject

            // The image is mandatory: a null result from the context ends the parse with an
            // Exception.
            val image = context
                .deserializeOrNull(jsonObject["image"], MediaType::class.java)
                ?: throw Exception("Unable to parse TicketElementBackgroundImage. image is null.")

            TicketElementBackgroundImage(
                image = image
            )
        }
}
