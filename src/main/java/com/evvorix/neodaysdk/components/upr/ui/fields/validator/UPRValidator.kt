package com.evvorix.neodaysdk.components.upr.ui.fields.validator

import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView

/**
 * Defines the default UPRValidator. In other programming languages we can see now the strategy pattern here.
 */
interface UPRValidator {
    data class Validation(
        val isValid: Boolean,
        val message: String? = null,
        val data: Any? = null
    )

    fun validate(value: Any?): Validation

    /**
     * Delegates to the value overload, so an implementer overrides only validate(value) to cover
     * both.
     */
    fun validate(fieldView: UPRFieldView): Validation {
        return this.validate(fieldView.value)
    }
}
