package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.interfaces.FeedbackListener

/**
 * Adapts a FeedbackListener to a plain function type so it can be passed as a callback.
 */
internal open class HandleFeedbackEventCallback(private val listener: FeedbackListener):
    (Any)->Unit {
    /**
     * Called when a feedback is received. Calls the [FeedbackListener].
     *
     * @param result of the feedback.
     */
    override fun invoke(result: Any) {
        // The result is forwarded as is, with no type check.
        listener.receivedFeedback(result)
    }
}
