/*
 * Declares reading and writing a field view's untyped current value.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

interface UPRFieldViewValue {
    val value : Any?

    fun setValue(value: Any?)
}
