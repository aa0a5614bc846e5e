/*
 * Builds a TicketElementBarcodeString from a JSON object: a text colour resolved through the
 * context as ColorStyleMode, and a visibility flag read directly. A null context throws and null
 * input returns null.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementBarcodeString
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class TicketElementBarcodeStringConverter : JsonDeserializer<TicketElementBarcodeString> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TicketElementBarcodeString? =
        if (context == null) throw Exception("Unable to parse TicketElementBarcodeString. context is null.")
        else if (json == null || json.isJsonNull) {
            null
        } else {
            val jsonObject = json.asJsonObject

            // The colour is resolved before the flag, so a missing colour is reported even when
            // showBarcodeString is also absent.
            val barcodeStringTextColor = context
                .deserializeOrNull(jsonObject["barcodeStringTextColor"], ColorStyleMode::class.java)
                ?: throw Exception("Unable to parse TicketElementBarcodeString. barcodeStringTextColor is null.")

            // asBoolean takes a JSON boolean as is and parses a string with Boolean.parseBoolean,
            // so "true" gives true and "1" gives false. A missing key throws.
            val showBarcodeString = jsonObject["showBarcodeString"].asBoolean

            TicketElementBarcodeString(
                showBarcodeString = showBarcodeString,
                barcodeStringTextColor = barcodeStringTextColor
            )
        }
}
