@file:JvmName("UPRFieldViewKt")

package com.evvorix.neodaysdk.components.upr.ui.fields

/**
 * An empty list counts as valid.
 */
fun List<UPRFieldView>.isAllValid(): Boolean {
    // Every field is validated so that each one updates its own error state
    var hasInvalid = false
    for (view in this) {
        if (!view.validate().isValid) {
            hasInvalid = true
        }
    }
    return !hasInvalid
}
