/*
 * Supplies shared field behaviour that concrete views extend. Display, value and setValue throw
 * until a subclass overrides them. Validation runs the field's validators against the view itself.
 * validate checks the required rule first and then each validator in order, stopping at the first
 * failure, while requiredValidation checks only the required rule.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRRequiredFieldValidator
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidator

open class UPRBaseFieldView(
    override val uprField: UPRField
) : UPRFieldView {
    @Composable
    override fun Display(
        siteStyle: SiteStyle,
        onValueChanged: ((Any?) -> Unit)?,
        modifier: Modifier
    ) {
        throw NotImplementedError("Must override by subclass")
    }

    override val value: Any?
        get() = throw NotImplementedError("Must override by subclass")

    override fun setValue(value: Any?) {
        throw NotImplementedError("Must override by subclass")
    }

    override fun getValidators(): List<UPRValidator> {
        return uprField.validators
    }

    /**
     * The required validator runs first so that a missing value is reported ahead of other
     * failures, even when it is listed later; it then runs a second time inside the loop. Example:
     * with validators [email, required] on an empty field, the required failure is returned, not
     * the email one.
     */
    override fun validate(): UPRValidator.Validation {
        val validators = getValidators()
        val requiredValidator = validators.find { it is UPRRequiredFieldValidator }
        requiredValidator?.let {
            val validation = it.validate(fieldView = this)
            if (!validation.isValid)
                return validation
        }

        for(validator in validators) {
            val validation = validator.validate(fieldView = this)
            if (!validation.isValid) {
                return validation
            }
        }
        return UPRValidator.Validation(isValid = true)
    }

    /**
     * Returns valid when the field has no required validator.
     */
    override fun requiredValidation(): UPRValidator.Validation {
        val validators = getValidators()
        val requiredValidator = validators.find { it is UPRRequiredFieldValidator }
        return requiredValidator?.validate(fieldView = this) ?: UPRValidator.Validation(isValid = true)
    }
}
