/*
 * Pairs a field id with the value submitted for validation.
 */
package com.evvorix.neodaysdk.components.upr.classes

internal data class UPRValidateRequestBodyField (
    val id: String,
    val submitted: Any
)
