/*
 * Builds a TicketElementBackgroundColor from its single backgroundColor member, resolved as a
 * ColorStyleMode through the context. A null context throws, null input returns null, and other
 * members of the object are not read.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketElementBackgroundColorConverter : JsonDeserializer<TicketElementBackgroundColor> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketElementBackgroundColor? =
        if (context == null) throw Exception("Unable to parse TicketElementBackgroundColor. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            val jsonObject = json.asJsonObject

            // A backgroundColor that resolves to null makes the whole background fail instead of
            // falling back to a default.
            val backgroundColor = context
                .deserializeOrNull(jsonObject["backgroundColor"], ColorStyleMode::class.java)
                ?: throw Exception("Unable to parse TicketElementBackgroundColor. backgroundColor is null.")

            TicketElementBackgroundColor(
                backgroundColor = backgroundColor
            )
        }
}
