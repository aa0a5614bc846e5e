/*
 * Defines the contract each form field view meets. It combines value access and validation,
 * exposes the field's id, renders through Display, and marks required fields by adding an asterisk
 * to the label.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRRequiredFieldValidator

interface UPRFieldView : UPRFieldViewValue, UPRFieldViewValidation {
    val id: String get() = uprField.id
    val uprField: UPRField

    @Composable
    fun Display(
        siteStyle: SiteStyle,
        onValueChanged: ((Any?) -> Unit)?,
        modifier: Modifier
    )

    /**
     * Example: a required field labelled "Email" shows "Email*". A label already ending in "*" is
     * kept as it is.
     */
    fun getDecoratedLabel(): String {
        val label = uprField.displayName
        val isRequired = isRequired()
        return if (isRequired && !label.endsWith("*"))
            "$label*"
        else
            label
    }

    /**
     * Reads uprField.validators directly, so a required validator added only through an overriding
     * getValidators does not count here.
     */
    fun isRequired() : Boolean {
        val list = uprField.validators
        return list.any { it is UPRRequiredFieldValidator }
    }
}
