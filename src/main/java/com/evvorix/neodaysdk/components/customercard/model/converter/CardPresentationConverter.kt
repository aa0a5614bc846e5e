/*
 * Deserializes a card's presentation block as four show flags, each paired with its optional
 * content. Avatar and currency go through static helpers on MediaTypeConverter and
 * CardCurrencyConverter. Data fields become a string list here, and each button is sent through
 * the context to the CardButton deserializer. A nested part that is JSON null or the wrong shape
 * becomes null instead of ending the whole parse.
 */
package com.evvorix.neodaysdk.components.customercard.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.customercard.model.CardButton
import com.evvorix.neodaysdk.components.customercard.model.CardPresentation
import com.evvorix.neodaysdk.components.stdlib2.converter.MediaTypeConverter
import java.lang.reflect.Type

class CardPresentationConverter: JsonDeserializer<CardPresentation?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CardPresentation? {
        // A missing context throws, while absent or JSON-null input yields null.
        context ?: throw Exception("Unable to parse CardPresentation. context is null.")

        json ?: return null
        if (json.isJsonNull) return null
        val cardPresentationJson = json.asJsonObject

        val showAvatar = cardPresentationJson["show_avatar"].asBoolean
        // Flags and contents are read separately, so show_avatar can be true while avatar is null;
        // consumers should check both.
        val avatar = MediaTypeConverter.deserialize(cardPresentationJson["avatar"], context)

        val showData = cardPresentationJson["show_data"].asBoolean
        val dataFields = deserializePersonFields(cardPresentationJson["data_fields"])

        val showCurrency = cardPresentationJson["show_currency"].asBoolean
        // The companion helper turns a non-object currency value into null instead of handing it
        // to the context.
        val currency = CardCurrencyConverter.deserialize(cardPresentationJson["currency"], context)

        val showButtons = cardPresentationJson["show_buttons"].asBoolean
        val buttons = deserializeButtons(cardPresentationJson["buttons"], context)

        return CardPresentation(
            showAvatar = showAvatar,
            avatar = avatar,
            showData = showData,
            personFields = dataFields,
            showCurrency = showCurrency,
            currency = currency,
            showButtons = showButtons,
            buttons = buttons
        )

    }

    /**
     * Elements are read with asString in array order, so ["name", "email"] becomes name, email. An
     * empty array gives an empty list, while null or a non-array value gives null.
     */
    private fun deserializePersonFields(json: JsonElement): ArrayList<String>? {
        if (json.isJsonNull) return null
        if (!json.isJsonArray) return null
        val dataFieldsArr = json.asJsonArray

        val dataFieldsList = arrayListOf<String>()

        for (index in 0 until dataFieldsArr.size()) {
            val dataFieldStr = dataFieldsArr[index].asString
            dataFieldsList.add(dataFieldStr)
        }
        return dataFieldsList
    }

    /**
     * Buttons keep array order. A non-array value such as JSON null means no button list at all,
     * which differs from an empty array giving an empty list.
     */
    private fun deserializeButtons(json: JsonElement, context: JsonDeserializationContext): ArrayList<CardButton>? {
        if (json.isJsonNull) return null
        if (!json.isJsonArray) return null
        val buttonsArr = json.asJsonArray

        val buttonsList = arrayListOf<CardButton>()

        for (index in 0 until buttonsArr.size()) {
            val deserializedButton = context.deserialize<CardButton>(
                buttonsArr[index],
                CardButton::class.java
            )
            buttonsList.add(deserializedButton)
        }
        return buttonsList
    }
}
