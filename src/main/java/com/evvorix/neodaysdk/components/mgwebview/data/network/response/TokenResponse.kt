/*
 * Gson-mapped reply body: the JSON field "nonce" fills the nonce property.
 */
package com.evvorix.neodaysdk.components.mgwebview.data.network.response

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("nonce") val nonce: String
)
