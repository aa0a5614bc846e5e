/*
 * Lists the ways a card value can be rendered; the SerializedName values are the JSON strings Gson
 * matches.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.SerializedName

enum class CardRepresentationType {
    @SerializedName(value = "bar-code")
    barcode,
    @SerializedName(value = "qr-code")
    qrCode,
    @SerializedName(value = "qr-code-image")
    qrCodeWithImage,
    @SerializedName(value = "text")
    text
}
