/*
 * Builds a TicketDisplayButton from the button text and the title and description of its
 * confirmation, all read as strings from one JSON object. A null or JSON-null input returns null,
 * and a null context throws.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayButton
import java.lang.reflect.Type

class TicketDisplayButtonConverter : JsonDeserializer<TicketDisplayButton> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketDisplayButton? {
        if (context == null) {
            throw Exception("Unable to parse CouponSlipModel. context is null.")
        }

        json?.let {
            if (it.isJsonNull) {
                return null
            }
            val jsonObject = json.asJsonObject

            // All three keys are required, because a missing or JSON-null value makes asString
            // throw and aborts the whole button.
            return TicketDisplayButton(
                buttonText = jsonObject.get("buttonText").asString,
                confirmationTitle = jsonObject.get("confirmationTitle").asString,
                confirmationDescription = jsonObject.get("confirmationDescription").asString,
            )
        }

        return null
    }

}
