/*
 * Decides from a field's settings whether email verification is needed.
 */
package com.evvorix.neodaysdk.components.upr.classes

fun UPRField.isEmailVerificationRequired(): Boolean {
    // Matches on the setting's property name but reads the setting's own value, not the
    // property's. A missing setting gives false.
    return this.settings.getByName(UPRDataFieldProperty.isEmailVerificationRequiredName)?.booleanValue()
        ?: false
}
