/*
 * Builds the view for opt-in toggle fields: make wraps the given field in an OptinToggleFieldView,
 * and the companion exposes the OPTIN_TOGGLE type and its name as systemName.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import com.evvorix.neodaysdk.components.upr.classes.UPRDataFieldType
import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.factory.UPRFieldViewFactory

class OptinToggleFieldViewFactory : UPRFieldViewFactory {
    companion object {
        val type = UPRDataFieldType.OPTIN_TOGGLE
        val systemName = type.name
    }

    override fun make(uprField: UPRField): UPRFieldView {
        return OptinToggleFieldView(uprField)
    }
}
