/*
 * Describes a tappable card button made of label text, an optional image and the deep link it
 * opens.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.customercard.model.converter.CardButtonConverter
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeDataClass

/**
 * Gson reads this class through CardButtonConverter, not by reflection.
 */
@JsonAdapter(CardButtonConverter::class)
class CardButton(
    val text: String,
    val image: MediaTypeDataClass?,
    val deeplink: DeepLink
)
