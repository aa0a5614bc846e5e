/*
 * Carries an optional error message that is set through errorOccurredEvent and read through
 * message, which stays null until set.
 */
package com.evvorix.neodaysdk.components.networking.events

class ErrorOccurredEvent {

    private var mMessage: String? = null

    fun errorOccurredEvent(message: String) {
        mMessage = message
    }

    val message: String?
        get() = mMessage
}
