/*
 * Builds a TicketDisplayDateText from a JSON object's title, description and showExpirationDate. A
 * null or JSON-null input returns null, and a null context throws.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayDateText
import java.lang.reflect.Type

class TicketDisplayDateTextConverter : JsonDeserializer<TicketDisplayDateText> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketDisplayDateText? {
        if (context == null) {
            throw Exception("Unable to parse TicketDisplayDateText. context is null.")
        }

        json?.let {
            if (it.isJsonNull) {
                return null
            }
            val jsonObject = json.asJsonObject

            // asBoolean also accepts a JSON string, which is parsed so that only "true" in any
            // letter case gives true, while a missing key or JSON null throws.
            return TicketDisplayDateText(
                title = jsonObject.get("title").asString,
                description = jsonObject.get("description").asString,
                showExpirationDate = jsonObject.get("showExpirationDate").asBoolean
            )
        }

        return null
    }
}
