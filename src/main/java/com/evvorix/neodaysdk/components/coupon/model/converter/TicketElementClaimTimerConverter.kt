/*
 * Produces a TicketElementClaimTimer from a JSON object, combining a text colour resolved through
 * the context with a flag and a text read directly. A null context throws, and null input returns
 * null.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementClaimTimer
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketElementClaimTimerConverter : JsonDeserializer<TicketElementClaimTimer> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketElementClaimTimer? =
        if (context == null) throw Exception("Unable to parse TicketElementClaimTimer. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            val jsonObject = json.asJsonObject

            // The colour is the only member that goes through the context, and it must resolve to
            // a value or the parse fails.
            val claimTimerTextColor = context
                .deserializeOrNull(jsonObject["claimTimerTextColor"], ColorStyleMode::class.java)
                ?: throw Exception("Unable to parse TicketElementClaimTimer. claimTimerTextColor is null.")

            // showClaimTimer and claimTimerText are both required, since calling asBoolean or
            // asString on a missing member throws. A string such as "false" becomes false, and a
            // number 30 becomes the text "30".
            TicketElementClaimTimer(
                showClaimTimer = jsonObject["showClaimTimer"].asBoolean,
                claimTimerText = jsonObject["claimTimerText"].asString,
                claimTimerTextColor = claimTimerTextColor
            )
        }
}
