/*
 * Turns a JSON object into a TicketElementBackgroundAnimation by resolving its two colours as
 * ColorStyleMode through the Gson context. A null context throws and null input gives null. Both
 * colours must resolve to a value, otherwise the parse fails with an Exception naming the first
 * missing one. No other member is read, so a type member in the same object is ignored.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundAnimation
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketElementBackgroundAnimationConverter : JsonDeserializer<TicketElementBackgroundAnimation> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketElementBackgroundAnimation? =
        if (context == null) throw Exception("Unable to parse TicketElementBackgroundAnimation. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            val jsonObject = json.asJsonObject

            // animationColorA is checked before animationColorB, so when both are missing the
            // error names A.
            val animationColorA = context
                .deserializeOrNull(jsonObject["animationColorA"], ColorStyleMode::class.java)
                ?: throw Exception("Unable to parse TicketElementBackgroundAnimation. animationColorA is null.")

            val animationColorB = context
                .deserializeOrNull(jsonObject["animationColorB"], ColorStyleMode::class.java)
                ?: throw Exception("Unable to parse TicketElementBackgroundAnimation. animationColorB is null.")

            // Both colours are guaranteed non-null here, since each Elvis above throws otherwise.
            TicketElementBackgroundAnimation(
                animationColorA = animationColorA,
                animationColorB = animationColorB
            )
        }
}
