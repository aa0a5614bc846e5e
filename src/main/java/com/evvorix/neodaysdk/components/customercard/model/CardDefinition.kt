/*
 * Pairs a card's name and optional id with how its value is encoded and, optionally, how the card
 * is presented.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.customercard.model.converter.CardDefinitionConverter

/**
 * Gson parses this class through CardDefinitionConverter.
 */
@JsonAdapter(CardDefinitionConverter::class)
class CardDefinition(
    val id: String?,
    val name: String,
    val representation: CardRepresentation,
    @SerializedName("card_presentation")
    val cardPresentation: CardPresentation?
)
