/*
 * Holds a flow's id, name and list of steps.
 */
package com.evvorix.neodaysdk.components.upr.classes

data class UPR(
    val id: String,
    val name: String,
    val steps: List<UPRStep>
)
