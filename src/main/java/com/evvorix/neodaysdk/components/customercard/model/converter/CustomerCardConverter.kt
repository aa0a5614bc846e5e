/*
 * Reads one customer card object. Plain string fields come straight off the object, and user_id is
 * copied into a list of strings by deserializeUserIds. state, card_definition and card_tier are
 * resolved through the Gson context as their own model types. Unlike the other converters here,
 * this one never returns null: a null json or context throws instead. The results go to the
 * CustomerCard constructor in a fixed positional order.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardIdentifier
import com.evvorix.neodaysdk.components.customercard.model.CardDefinition
import com.evvorix.neodaysdk.components.customercard.model.CardState
import com.evvorix.neodaysdk.components.customercard.model.CardTier
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.util.optString
import java.lang.reflect.Type

class CustomerCardConverter : JsonDeserializer<CustomerCard> {


    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CustomerCard {
        // A JSON-null element passes this check and then fails in asJsonObject, so only a Kotlin
        // null reaches the exception below.
        if (json != null && context != null) {
            val jsonObject = json.asJsonObject
            val id = jsonObject.get("id").asString
            val userArray = jsonObject.get("user_id").asJsonArray
            val userId = deserializeUserIds(userArray)
            val identifierString = jsonObject.get("identifier").asString
            val identifier = LoyaltyCardIdentifier(identifierString)
            val state = context.deserialize<CardState>(
                jsonObject.get("state"), CardState::class.java)
            val definition = context.deserialize<CardDefinition>(
                jsonObject.get("card_definition"), CardDefinition::class.java)
            val tier = context.deserialize<CardTier>(
                jsonObject.get("card_tier"), CardTier::class.java)
            // Only expiration goes through the optString helper. id, identifier and state_text
            // call asString directly and fail when their key is missing.
            val expiration = jsonObject.optString("expiration")
            val stateText = jsonObject.get("state_text").asString

            return CustomerCard(
                id,
                userId,
                identifier,
                state,
                definition,
                tier,
                expiration,
                stateText
            )
        } else {
            throw Exception("Unable to parse CustomerCard. json or context is null.")
        }
    }

    /**
     * Copies the array in order. For example, ["a","b"] gives a two-element list and an empty
     * array gives an empty list. An element that is an object makes asString throw.
     */
    private fun deserializeUserIds(jsonArray: JsonArray): ArrayList<String> {
        val list = ArrayList<String>()
        for (pos in 0 until jsonArray.size()) {
            val entry = jsonArray[pos].asString
            list.add(entry)
        }
        return list

    }
}
