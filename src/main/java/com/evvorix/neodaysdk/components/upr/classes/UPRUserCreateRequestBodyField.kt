/*
 * Pairs a field id with the value entered for it, of any type.
 */
package com.evvorix.neodaysdk.components.upr.classes

internal data class UPRUserCreateRequestBodyField (
    val id: String,
    val submitted: Any
)
