/*
 * Builds a CardButton from its JSON object. It reads the text itself and hands the image and
 * deeplink to whatever adapters the Gson context holds for those types.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CardButton
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass
import java.lang.reflect.Type

class CardButtonConverter: JsonDeserializer<CardButton?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CardButton? {
        // A missing context throws, while an absent or JSON-null element simply yields no button.
        context ?: throw Exception("Unable to parse CardButton. context is null.")

        json ?: return null
        if (json.isJsonNull) return null
        val cardButtonJson = json.asJsonObject

        // text is read directly as a string; image and deeplink go back through the context so
        // their own converters apply.
        val text = cardButtonJson["text"].asString
        val image = context.deserialize<MediaTypeDataClass>(
            cardButtonJson["image"],
            MediaTypeDataClass::class.java
        )
        val deeplink = context.deserialize<DeepLink>(cardButtonJson["deeplink"], DeepLink::class.java)

        return CardButton(
            text = text,
            image = image,
            deeplink = deeplink
        )

    }
}
