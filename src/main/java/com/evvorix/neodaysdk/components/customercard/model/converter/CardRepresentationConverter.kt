/*
 * Deserializes a card representation. name and card_layout are resolved through the context's
 * adapters for their types, and data is kept as a raw JsonObject.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.customercard.model.CardLayoutName
import com.evvorix.neodaysdk.components.customercard.model.CardRepresentation
import com.evvorix.neodaysdk.components.customercard.model.CardRepresentationType
import java.lang.reflect.Type

class CardRepresentationConverter: JsonDeserializer<CardRepresentation?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CardRepresentation? {
        // Unlike the other card converters, a null json throws here instead of returning null.
        if (json ==  null || context == null)
            throw Exception("Unable to parse CardDefinition. json or context is null.")
        val cardRepresentationJson = json.asJsonObject

        // The resulting values depend on the adapters Gson has for CardRepresentationType and
        // CardLayoutName.
        val name = context.deserialize<CardRepresentationType>(cardRepresentationJson["name"], CardRepresentationType::class.java)
        val cardLayout = context.deserialize<CardLayoutName>(cardRepresentationJson["card_layout"], CardLayoutName::class.java)
        val data = deserializeData(cardRepresentationJson["data"])

        return CardRepresentation(
            name = name,
            cardLayout = cardLayout,
            data = data
        )
    }

    /**
     * Any data that is not an object, such as null, a string or an array, becomes an empty
     * JsonObject. This matches what convertToCustomerCard puts into a guest card.
     */
    private fun deserializeData(json: JsonElement): JsonObject {
        when(json.isJsonObject) {
            true -> return json.asJsonObject
            else -> return JsonObject()
        }
    }
}
