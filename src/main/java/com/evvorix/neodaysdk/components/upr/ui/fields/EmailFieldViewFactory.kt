/*
 * Maps EMAIL-type UPR fields to a StringFieldView, so email input is rendered like a plain string
 * field; the companion exposes that type and its enum name.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import com.evvorix.neodaysdk.components.upr.classes.UPRDataFieldType
import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.factory.UPRFieldViewFactory

class EmailFieldViewFactory : UPRFieldViewFactory {
  override fun make(uprField: UPRField): UPRFieldView {
    return StringFieldView(uprField)
  }

  companion object {
    val type = UPRDataFieldType.EMAIL
    val systemName = type.name
  }
}
