package com.evvorix.neodaysdk.interfaces

/**
 * This listener is notified if the receiver screen wants to be closed by the caller.
 */
public interface FeedbackScreenCloseListener {

    /**
     * Triggered if the screen wants to be closed
     */
    public fun onClose()

}
