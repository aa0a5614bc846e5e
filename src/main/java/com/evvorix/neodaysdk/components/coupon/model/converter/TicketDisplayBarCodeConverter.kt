/*
 * Builds a TicketDisplayBarCode from a JSON object whose only key read is title. A null or
 * JSON-null input returns null and a null context throws. A missing or JSON-null title makes
 * asString throw rather than yield an empty title.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayBarCode
import java.lang.reflect.Type

class TicketDisplayBarCodeConverter : JsonDeserializer<TicketDisplayBarCode> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketDisplayBarCode? {
        if (context == null) {
            throw Exception("Unable to parse TicketDisplayBarCode. context is null.")
        }

        json?.let {
            if (it.isJsonNull) {
                return null
            }
            val jsonObject = json.asJsonObject

            return TicketDisplayBarCode(
                title = jsonObject.get("title").asString
            )
        }

        return null
    }
}
