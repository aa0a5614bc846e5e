/*
 * Unwraps a response object whose cards key holds an array, resolving each element as a
 * CustomerCard through the Gson context. The resulting list is wrapped in CustomerCardResponse. A
 * null or JSON-null input returns null, a null context throws, and a missing or non-array cards
 * value fails.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardResponse
import java.lang.reflect.Type

class CustomerCardResponseConverter : JsonDeserializer<CustomerCardResponse> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?,
                             context: JsonDeserializationContext?): CustomerCardResponse? {
        if (context == null) throw Exception("Unable to parse CustomerCardResponse. context is null.")
        return if (json == null || json.isJsonNull) null else {
            val cardsJson = json.asJsonObject.get("cards")
            val cards = deserializeCards(cardsJson, context)
            CustomerCardResponse(cards)
        }
    }

    private fun deserializeCards(json: JsonElement,
                                 context: JsonDeserializationContext): ArrayList<CustomerCard> {
        // A JSON null or an object under cards throws here. An absent key arrives as null and
        // fails on isJsonNull before the message is built. An empty array gives an empty card
        // list.
        if (json.isJsonNull || !json.isJsonArray)
            throw Exception("Unable to parse CustomerCardResponse. Invalid json for \"cards\".")
        val list = ArrayList<CustomerCard>()
        val jsonArray = json.asJsonArray
        // Emulating a for .. in.
        for (pos in 0 until jsonArray.size()) {
            // Each element goes through the context, so a registered CustomerCardConverter throws
            // on a null element rather than adding null to the list.
            val card = context.deserialize<CustomerCard>(jsonArray[pos], CustomerCard::class.java)
            list.add(card)
        }
        return list
    }
}
