/*
 * Chooses the concrete background subclass from the string in the object's type member and hands
 * the same JSON back to the context to deserialize as that class. Three values are matched: the
 * raw values of ANIMATION, COLOR and IMAGE in TicketElementBackgroundType. Any other string yields
 * null instead of throwing.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundAnimation
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundColor
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundImage
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundType
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketElementBackgroundTypeConverter : JsonDeserializer<TicketElementBackgroundBase> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketElementBackgroundBase? =
        if (context == null) throw Exception("Unable to parse TicketDisplayExactCode. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            // A missing type key or a JSON-null type throws here, because asString is called on
            // it; an object lacking a type is never returned as null.
            val typeRawValue = json.asJsonObject["type"].asString

            // The comparison is exact and case-sensitive against each rawValue, and the first
            // match wins.
            when (typeRawValue) {
                // The whole object, type member included, is passed on, so the subclass
                // deserializer reads its own fields from the same object.
                TicketElementBackgroundType.ANIMATION.rawValue -> context.deserializeOrNull(json, TicketElementBackgroundAnimation::class.java)
                TicketElementBackgroundType.COLOR.rawValue -> context.deserializeOrNull(json, TicketElementBackgroundColor::class.java)
                TicketElementBackgroundType.IMAGE.rawValue -> context.deserializeOrNull(json, TicketElementBackgroundImage::class.java)
                else -> null
            }
        }
}
