/*
 * Groups the colour modes for the tier name, card number, card state and date-and-time text on a
 * card.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.customercard.model.converter.CardTierColorModesConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode

/**
 * As a data class it gets value equality and copy; Gson parses it through
 * CardTierColorModesConverter.
 */
@JsonAdapter(CardTierColorModesConverter::class)
data class CardTierColorModes(
    @SerializedName("card_tier_name_color")
    val cardTierNameColor: ColorStyleMode,
    @SerializedName("card_number_color")
    val cardNumberColor: ColorStyleMode,
    @SerializedName("card_state_color")
    val cardStateColor: ColorStyleMode,
    @SerializedName("date_and_time_color")
    val dateAndTimeColor: ColorStyleMode
)
