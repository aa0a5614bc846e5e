/*
 * Pairs a property id and name with a value object read from data_field_property_value. The
 * companion holds the property name that the email verification lookup matches.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

data class UPRDataFieldProperty(
    val id: String,
    val name: String,
    @SerializedName("data_field_property_value")
    val value: UPRDataFieldPropertyValue
) {
    companion object {
        const val isEmailVerificationRequiredName = "is_email_verification_required"
    }
}
