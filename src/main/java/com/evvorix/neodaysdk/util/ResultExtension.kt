/*
 * Returns the failure's exception, or the given default when the result succeeded.
 */
package com.evvorix.neodaysdk.util

internal fun <T> Result<T>.exceptionOr(default: Throwable): Throwable =
    exceptionOrNull() ?: default
