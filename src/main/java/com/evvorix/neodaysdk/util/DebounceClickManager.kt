/*
 * Debouncer contract whose factory returns DebounceClickManagerImpl with a 500 ms default window.
 */
package com.evvorix.neodaysdk.util

internal interface DebounceClickManager {

    companion object {
        fun make(debounceTime: Long = 500L) = DebounceClickManagerImpl(debounceTime = debounceTime)
    }

    fun execute(event: () -> Unit)
}
