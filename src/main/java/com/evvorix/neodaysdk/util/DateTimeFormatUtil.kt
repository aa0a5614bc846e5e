/*
 * Checks a string as a Joda-Time pattern by trying to build a formatter from it.
 */
package com.evvorix.neodaysdk.util

import org.joda.time.format.DateTimeFormat

internal object DateTimeFormatUtil {

    fun isValidPattern(pattern: String): Boolean {
        // Any exception means invalid, and the built formatter is discarded.
        return try {
            DateTimeFormat.forPattern(pattern)
            true
        } catch (ex: Exception) {
            false
        }
    }

}
