/*
 * Only the exact string "1" gives true; "true", "0" or a blank value give false.
 */
package com.evvorix.neodaysdk.components.upr.classes

fun UPRDataFieldPropertyValue.booleanValue(): Boolean {
    return this.value == "1"
}
