/*
 * Creates a TicketDisplayText from the title and description members of a JSON object. A null
 * context is an error, while null input simply gives null.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayText

import java.lang.reflect.Type

class TicketDisplayTextConverter : JsonDeserializer<TicketDisplayText> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TicketDisplayText? =
        if (context == null) throw Exception("Unable to parse TicketDisplayText. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            val jsonObject = json.asJsonObject
            // Neither member is optional: a missing key leaves a null element, and calling
            // asString on it throws.
            TicketDisplayText(
                title = jsonObject["title"].asString,
                description = jsonObject["description"].asString
            )
        }
}
