/*
 * Controls which card sections appear. Each show flag pairs with a nullable payload, so a section
 * can be switched on while its avatar, data-field list, currency or button list is absent.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.customercard.model.converter.CardPresentationConverter
import com.evvorix.neodaysdk.components.stdlib2.MediaType

import java.util.ArrayList

/**
 * Gson parses this class through CardPresentationConverter.
 */
@JsonAdapter(CardPresentationConverter::class)
class CardPresentation(
    @SerializedName("show_avatar")
    val showAvatar: Boolean,
    val avatar: MediaType?,
    @SerializedName("show_data")
    val showData: Boolean,
    @SerializedName("data_fields")
    val personFields: ArrayList<String>?,
    @SerializedName("show_currency")
    val showCurrency: Boolean,
    val currency: CardCurrency?,
    @SerializedName("show_buttons")
    val showButtons: Boolean,
    val buttons: ArrayList<CardButton>?
)
