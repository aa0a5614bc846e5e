/*
 * Builds the view for plain text fields: make hands the field to a StringFieldView, and the
 * companion exposes the TEXT type and its name as systemName.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import com.evvorix.neodaysdk.components.upr.classes.UPRDataFieldType
import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.factory.UPRFieldViewFactory

class TextFieldViewFactory : UPRFieldViewFactory {
    companion object {
        val type = UPRDataFieldType.TEXT
        val systemName = type.name
    }

    override fun make(uprField: UPRField): UPRFieldView {
        return StringFieldView(uprField)
    }
}
