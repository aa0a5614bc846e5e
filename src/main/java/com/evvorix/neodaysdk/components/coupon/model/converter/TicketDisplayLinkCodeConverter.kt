/*
 * Reads a TicketDisplayLinkCode straight from the title and url members as strings, without using
 * the context for any nested type. A null context throws and null input returns null.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayLinkCode

import java.lang.reflect.Type

class TicketDisplayLinkCodeConverter : JsonDeserializer<TicketDisplayLinkCode> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketDisplayLinkCode? = if (context == null) throw Exception("Unable to parse TicketDisplayLinkCode. context is null.")
    else if (json == null || json.isJsonNull) {
        null
    } else {
        val jsonObject = json.asJsonObject
        // A missing key yields a null member and asString then throws, so both keys are required.
        // A numeric value such as 42 is accepted and becomes "42".
        TicketDisplayLinkCode(
            title = jsonObject["title"].asString,
            url = jsonObject["url"].asString
        )
    }
}
