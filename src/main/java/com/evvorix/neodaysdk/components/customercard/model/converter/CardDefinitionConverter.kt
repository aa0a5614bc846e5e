/*
 * Deserializes a card definition, reading id and name itself. The representation and
 * card_presentation objects go back to the Gson context so their own converters run.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CardDefinition
import com.evvorix.neodaysdk.components.customercard.model.CardPresentation
import com.evvorix.neodaysdk.components.customercard.model.CardRepresentation
import com.evvorix.neodaysdk.util.optString
import java.lang.reflect.Type

class CardDefinitionConverter: JsonDeserializer<CardDefinition?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CardDefinition? {
        // A missing context throws, but absent or JSON-null input yields null instead of a
        // definition.
        context ?: throw Exception("Unable to parse CardDefinition. context is null.")
        json ?: return null
        if (json.isJsonNull) return null
        val cardDefinitionJson = json.asJsonObject

        // id goes through optString, the same lenient reader used for block_id, while name is read
        // directly as a string.
        val id = cardDefinitionJson.optString("id")
        val name = cardDefinitionJson["name"].asString
        val representation = context.deserialize<CardRepresentation>(
            cardDefinitionJson["representation"],
            CardRepresentation::class.java
        )
        // The presentation may come back null, and CustomerCard.getImageUrls then skips the
        // avatar.
        val cardPresentation = context.deserialize<CardPresentation?>(
            cardDefinitionJson["card_presentation"],
            CardPresentation::class.java
        )

        return CardDefinition(
            id = id,
            name = name,
            representation = representation,
            cardPresentation = cardPresentation
        )

    }
}
