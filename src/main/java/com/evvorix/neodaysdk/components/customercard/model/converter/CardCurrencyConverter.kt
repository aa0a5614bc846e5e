/*
 * Builds CardCurrency values from JSON in two ways: through the Gson deserializer, or through a
 * companion helper. CardPresentationConverter uses the helper for a currency field that might not
 * be an object.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CardCurrency
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass
import com.evvorix.neodaysdk.util.optString
import java.lang.reflect.Type

class CardCurrencyConverter: JsonDeserializer<CardCurrency?> {

    companion object {
        /**
         * Returns null for any element that is not an object, such as JSON null, a number or a
         * string. Objects are passed to the context's CardCurrency adapter.
         */
        fun deserialize(
           json: JsonElement,
            context: JsonDeserializationContext
        ): CardCurrency? {
            if (!json.isJsonObject) return null
            return context.deserialize(json, CardCurrency::class.java)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CardCurrency? {
        // A missing context throws, whereas absent or JSON-null input returns null.
        context ?: throw Exception("Unable to parse CardCurrency. context is null.")

        json ?: return null
        if (json.isJsonNull) return null
        val cardCurrencyJson = json.asJsonObject

        val stackId = cardCurrencyJson["stack_id"].asString
        // When optString yields null, block_id falls back to an empty string. stack_id, prefix and
        // suffix are read directly as strings.
        val blockId = cardCurrencyJson.optString("block_id") ?: ""
        val image = context.deserialize<MediaTypeDataClass?>(
            cardCurrencyJson["image"],
            MediaTypeDataClass::class.java
        )
        val prefix = cardCurrencyJson["prefix"].asString
        val suffix = cardCurrencyJson["suffix"].asString

        return CardCurrency(
            stackId = stackId,
            blockId = blockId,
            image = image,
            prefix = prefix,
            suffix = suffix
        )

    }
}
