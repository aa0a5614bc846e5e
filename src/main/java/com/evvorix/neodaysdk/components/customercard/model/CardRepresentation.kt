/*
 * Says how the card value is encoded and laid out, and keeps the remaining settings as an untyped
 * JSON object.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.customercard.model.converter.CardRepresentationConverter

@JsonAdapter(CardRepresentationConverter::class)
class CardRepresentation(
    val name: CardRepresentationType,
    @SerializedName("card_layout")
    val cardLayout: CardLayoutName,
    val data: JsonObject
)
