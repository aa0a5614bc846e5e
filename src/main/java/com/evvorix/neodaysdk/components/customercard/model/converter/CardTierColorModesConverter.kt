/*
 * Builds a CardTierColorModes from a JSON object by passing each of four color keys to the Gson
 * context, which resolves it as a ColorStyleMode through the adapter it holds for that type. A
 * null or JSON-null input yields null, while a null context throws.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CardTierColorModes
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import java.lang.reflect.Type

class CardTierColorModesConverter : JsonDeserializer<CardTierColorModes> {

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): CardTierColorModes? {
        // The context is checked before the json, so a null json with a null context throws
        // instead of returning null.
        if (context == null) throw Exception("Unable to parse CardTierColorModes. context is null.")
        return if (json == null || json.isJsonNull) null else {
            // asJsonObject throws IllegalStateException when the element is an array or primitive,
            // so a non-object value fails here rather than producing empty colors.
            val jsonObject = json.asJsonObject
            val nameColor = context.deserialize<ColorStyleMode>(
                jsonObject.get("card_tier_name_color"), ColorStyleMode::class.java)

            val numberColor = context.deserialize<ColorStyleMode>(
                jsonObject.get("card_number_color"), ColorStyleMode::class.java)

            val stateColor = context.deserialize<ColorStyleMode>(
                jsonObject.get("card_state_color"), ColorStyleMode::class.java)

            val dateColor = context.deserialize<ColorStyleMode>(
                jsonObject.get("date_and_time_color"), ColorStyleMode::class.java)

            // The four colors are passed by position in the order name, number, state, date, so
            // this order must match the CardTierColorModes constructor.
            CardTierColorModes(
                nameColor,
                numberColor,
                stateColor,
                dateColor)
        }
    }
}
