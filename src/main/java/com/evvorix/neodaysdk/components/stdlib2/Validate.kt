/*
 * Checks that a string is non-empty and fully matches Android's built-in email address pattern.
 */
package com.evvorix.neodaysdk.components.stdlib2

import android.text.TextUtils
import android.util.Patterns

object Validate {
    fun isEmail(value: String): Boolean {
        return !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value)
            .matches()
    }
}
