/*
 * Holds an error body made of one main message plus a list of further messages.
 */
package com.evvorix.neodaysdk.components.networking.error

data class ErrorResponse(
    val error: String,
    val errors: ArrayList<String>,
)
