/*
 * Holds optional card display settings; avatarPlaceholder defaults to null.
 */
package com.evvorix.neodaysdk.components.customercard

data class LoyaltyCardConfig(val avatarPlaceholder: Int? = null)
