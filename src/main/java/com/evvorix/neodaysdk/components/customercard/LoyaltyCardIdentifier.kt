package com.evvorix.neodaysdk.components.customercard

/**
 * copy(value = ...) keeps the old representationValue, because the default applies only at
 * construction.
 */
data class LoyaltyCardIdentifier(
    val value: String,
    /**
     * The optional representation value is meant for the case if the actual value is represented
     * using a different value for the display in the UI. Defaults to [value].
     */
    val representationValue: String = value
)
