/*
 * Builds a CardTier from a JSON object. The id and name are read directly as strings, while image,
 * background and color_modes are handed to the Gson context. color_modes therefore reaches
 * CardTierColorModesConverter only when that converter is registered for CardTierColorModes. A
 * null or JSON-null input returns null.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CardTier
import com.evvorix.neodaysdk.components.customercard.model.CardTierColorModes
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass
import java.lang.reflect.Type

class CardTierConverter : JsonDeserializer<CardTier> {

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): CardTier? {
        if (context == null) throw Exception("Unable to parse CardTier. context is null.")
        return if (json == null || json.isJsonNull) null else {
            val jsonObject = json.asJsonObject
            // get returns null for an absent key, so a missing card_tier_id or name ends in a
            // NullPointerException at asString. A JSON null value makes asString throw.
            val id = jsonObject.get("card_tier_id").asString
            val name = jsonObject.get("name").asString
            val image = context.deserialize<MediaTypeDataClass>(
                jsonObject.get("image"), MediaTypeDataClass::class.java)

            val background = context.deserialize<MediaTypeDataClass>(
                jsonObject.get("background"), MediaTypeDataClass::class.java)

            val colorModes = context.deserialize<CardTierColorModes>(
                jsonObject.get("color_modes"), CardTierColorModes::class.java)

            // The constructor arguments are positional, so the order id, name, image, background,
            // colorModes must stay in step with CardTier.
            CardTier(id, name, image, background, colorModes)
        }
    }
}
