/*
 * Maps a create-user reply, reading the snake_case keys continue_from and verification_nonce into
 * camelCase properties.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

data class UPRCreateUserResponse(
    @SerializedName("continue_from")
    val continueFrom: String,
    @SerializedName("verification_nonce")
    val verificationNonce: String
)
