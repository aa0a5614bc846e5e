/*
 * Holds a property's raw string value and a deleted flag.
 */
package com.evvorix.neodaysdk.components.upr.classes

data class UPRDataFieldPropertyValue(
    val value: String,
    val deleted: Boolean
)
