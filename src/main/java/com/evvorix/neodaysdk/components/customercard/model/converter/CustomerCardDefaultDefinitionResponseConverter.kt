/*
 * Builds the default card definition from JSON. id and name are read as strings, and card_layout,
 * representation and card_presentation go through the Gson context as their model types.
 * deserializeTiers turns card_tiers into a list, resolving each element as a CardTier through the
 * same context. A null or JSON-null input gives null, while a null context throws
 * NullPointerException.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CardLayoutName
import com.evvorix.neodaysdk.components.customercard.model.CardPresentation
import com.evvorix.neodaysdk.components.customercard.model.CardRepresentationType
import com.evvorix.neodaysdk.components.customercard.model.CardTier
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardDefaultDefinitionResponse
import java.lang.reflect.Type

class CustomerCardDefaultDefinitionResponseConverter :
    JsonDeserializer<CustomerCardDefaultDefinitionResponse> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?,
                             context: JsonDeserializationContext?
    ): CustomerCardDefaultDefinitionResponse? {
        if (context == null) throw NullPointerException("context is null")
        return if (json == null || json.isJsonNull) null else {
            val jsonObject = json.asJsonObject
            val id = jsonObject.get("id").asString
            val name = jsonObject.get("name").asString
            val layout = context.deserialize<CardLayoutName>(
                jsonObject.get("card_layout"), CardLayoutName::class.java)

            val representation = context.deserialize<CardRepresentationType>(
                jsonObject.get("representation"), CardRepresentationType::class.java)

            val presentation = context.deserialize<CardPresentation>(
                jsonObject.get("card_presentation"), CardPresentation::class.java)

            // When card_tiers is absent, get returns null and the call fails with a
            // NullPointerException, not with the "Invalid card_tiers json." message.
            val tiersElement = jsonObject.get("card_tiers")
            val tiers = deserializeTiers(tiersElement, context)

            CustomerCardDefaultDefinitionResponse(id, name, layout, representation,
                presentation, tiers)
        }
    }

    private fun deserializeTiers(json: JsonElement, context: JsonDeserializationContext)
    : List<CardTier> {
        // Both a JSON null and a non-array such as an object are rejected here. An empty array
        // passes and yields an empty tier list.
        if (json.isJsonNull || !json.isJsonArray) {
            throw RuntimeException("Invalid card_tiers json.")
        }

        val list = ArrayList<CardTier>()
        val jsonArray = json.asJsonArray
        for (pos in 0 until jsonArray.size()) {
            // Tiers keep the array order. Each element is handled by whatever adapter the context
            // holds for CardTier.
            val tier: CardTier = context.deserialize<CardTier>(jsonArray[pos], CardTier::class.java)
            list.add(tier)
        }

        return list
    }

}
