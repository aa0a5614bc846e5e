/*
 * Holds an OAuth-style error payload, read from JSON through AccessTokenErrorConverter, and joins
 * its three fields into one debugging line.
 */
package com.evvorix.neodaysdk.components.authcore.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.authcore.model.converter.AccessTokenErrorConverter

@JsonAdapter(AccessTokenErrorConverter::class)
data class AccessTokenError(
    val error: String,
    @SerializedName("error_description") val errorDescription: String,
    var message: String
) {

    /**
     * This method will return a developer friendly message.
     *
     * @return debug message
     */
    fun getDebuggingDescription(): String {
        // Keeps a fixed order, e.g. error "invalid_grant" gives "error: invalid_grant,
        // description: ..., message: ...".
        return "error: $error, description: $errorDescription, message: $message"
    }
}
