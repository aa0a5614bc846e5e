/*
 * Gson-parsed reply to a resend request, holding a success flag and the verification nonce.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

data class UPRResendVerificationCodeResponse(
    val success: Boolean,

    @SerializedName("verification_nonce")
    val verificationNonce: String
)
