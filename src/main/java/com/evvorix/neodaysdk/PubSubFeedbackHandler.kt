/*
 * Callback that hands every feedback event it receives, unchanged, to
 * NeoDaySDK.handleFeedbackEvent.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.components.feedback.model.Feedback

internal class PubSubFeedbackHandler (private val receiver: NeoDaySDK) : (Feedback) -> Unit {
    override fun invoke(feedback: Feedback) {
        receiver.handleFeedbackEvent(feedback)
    }
}
