/*
 * Report whose name selects a handler and whose data is untyped.
 */
package com.evvorix.neodaysdk.components.actionreport

public data class NDActionReport (
    val name: String,
    val key: String?,
    val data: Any
)
