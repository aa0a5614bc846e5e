/*
 * Describes a card tier: its id, its name, its image and background, and the colours used for text
 * drawn on the card.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.customercard.model.converter.CardTierConverter
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass

/**
 * Gson builds this class through CardTierConverter.
 */
@JsonAdapter(CardTierConverter::class)
class CardTier(
    @SerializedName("card_tier_id")
    val cardTierId: String,
    val name: String,
    val image: MediaTypeDataClass,
    val background: MediaTypeDataClass,
    @SerializedName("color_modes")
    val colorModes: CardTierColorModes
)
