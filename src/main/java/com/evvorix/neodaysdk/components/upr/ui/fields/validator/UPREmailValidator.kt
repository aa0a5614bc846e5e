package com.evvorix.neodaysdk.components.upr.ui.fields.validator

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidator.Validation
import com.evvorix.neodaysdk.components.stdlib2.Validate

class UPREmailValidator : UPRValidator {
    override fun validate(value: Any?): Validation {

        // Whe we get a null or blank value then it is valid cause
        // we can not say it is true or false because we got nothing
        val string = value as? String
        if (string.isNullOrBlank()) {
            return Validation(true)
        }

        if (Validate.isEmail(string) == false) {
            return Validation(false, NDLocalization.translationFor("upr_validation_invalid_email"))
        }

        return Validation(true)
    }
}
