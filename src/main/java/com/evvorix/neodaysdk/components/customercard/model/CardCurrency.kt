/*
 * Describes the currency shown on a card: its stack and block ids, plus an optional image, prefix
 * and suffix around the amount.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.customercard.model.converter.CardCurrencyConverter
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass

/**
 * Gson reads and writes this type through CardCurrencyConverter.
 */
@JsonAdapter(CardCurrencyConverter::class)
class CardCurrency(
    @SerializedName("stack_id")
    val stackId: String,
    @SerializedName("block_id")
    val blockId: String,
    val image: MediaTypeDataClass?,
    val prefix: String?,
    val suffix: String?
)
