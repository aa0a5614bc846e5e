/*
 * Runs an event only when debounceTime milliseconds have passed since the last event that ran.
 */
package com.evvorix.neodaysdk.util

internal class DebounceClickManagerImpl(private val debounceTime: Long) : DebounceClickManager {
    /**
     * Starting at zero lets the first call always run.
     */
    private var lastEventTime: Long = 0

    override fun execute(event: () -> Unit) {
        // Example: with 500, calls at times 1000 and 1300 run only the first.
        if ((now - lastEventTime) >= debounceTime) {
            lastEventTime = now
            event()
        }
    }

    private val now: Long
        get() = System.currentTimeMillis()
}
