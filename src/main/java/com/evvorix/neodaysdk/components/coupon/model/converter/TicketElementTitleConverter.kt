/*
 * Builds a TicketElementTitle from a JSON object, reading the show flag and the title text
 * directly and passing the text color to the Gson context as a ColorStyleMode.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementTitle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

class TicketElementTitleConverter: JsonDeserializer<TicketElementTitle?> {

    override fun deserialize(json: JsonElement?, type: Type, context: JsonDeserializationContext?): TicketElementTitle? {
        if (context == null) throw Exception("Unable to parse TicketElementTitle. context is null.")
        if (json == null || json.isJsonNull) return null

        val jsonObject = json.asJsonObject

        // A title with no usable color is rejected by throwing, while a JSON null for the whole
        // element has already returned null at the earlier check.
        val titleTextColor = context.deserializeOrNull<ColorStyleMode>(jsonObject["titleTextColor"], ColorStyleMode::class.java)
            ?: throw Exception("Unable to parse TicketElementTitle. titleTextColor is null.")

        return TicketElementTitle(jsonObject["showTitle"].asBoolean, jsonObject["title"].asString, titleTextColor)
    }
}
