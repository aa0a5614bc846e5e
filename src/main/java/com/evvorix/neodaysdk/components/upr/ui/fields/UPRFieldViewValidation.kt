/*
 * Declares how a field view reports validation: the full check, the validators it uses, and the
 * required-only check.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidator

interface UPRFieldViewValidation {

    fun validate(): UPRValidator.Validation



    // MARK: - VALIDATORS
    fun getValidators(): List<UPRValidator>

    fun requiredValidation(): UPRValidator.Validation
}
