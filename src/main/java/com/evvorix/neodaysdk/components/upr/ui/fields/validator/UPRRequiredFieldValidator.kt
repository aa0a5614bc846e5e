/*
 * Rejects a missing value: null fails, a String must be non-blank and a Boolean must be true,
 * while any other type passes.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields.validator

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidator.Validation

class UPRRequiredFieldValidator : UPRValidator {
    override fun validate(value: Any?): Validation {
        // Null fails before the type check, so the when below only sees non-null values.
        value ?: return Validation(false, NDLocalization.translationFor("upr_validation_requiredfield_error"))
        return when (value) {
            is String -> Validation(value.isNotBlank(), NDLocalization.translationFor("upr_validation_requiredfield_error"))
            is Boolean -> Validation(value, NDLocalization.translationFor("upr_validation_requiredfield_error"))
            else -> Validation(true)
        }
    }

    companion object {
        /**
         * Key the registry stores this validator under and matches against setting property names.
         */
        const val systemName = "is_required"
    }
}
