package com.evvorix.neodaysdk.interfaces

/**
 * This controller is notified if a feedback is received
 */
public interface FeedbackListener {
    /**
     * Triggered when a feedback has been received
     * @param controller Receiver of the listener
     */
    public fun receivedFeedback(controller: Any)
}
