/*
 * Returns the first property whose name matches exactly, or null when none does.
 */
package com.evvorix.neodaysdk.components.upr.classes

fun List<UPRDataFieldProperty>.getByName(name: String): UPRDataFieldProperty? {
    return this.firstOrNull { it.name == name }
}
