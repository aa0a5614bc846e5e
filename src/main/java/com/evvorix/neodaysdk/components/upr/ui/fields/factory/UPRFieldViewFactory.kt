/*
 * Contract for building a `UPRFieldView` from a `UPRField`, which the registry stores under a type
 * name.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields.factory

import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView

internal interface UPRFieldViewFactory {
    fun make(uprField: UPRField): UPRFieldView
}
