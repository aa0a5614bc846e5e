/*
 * Callback that passes each survey event string straight to NeoDaySDK.handleSurveyEvent.
 */
package com.evvorix.neodaysdk

internal class PubSubSurveyHandler (private val receiver: NeoDaySDK) : (String) -> Unit {
    override fun invoke(event: String) {
        receiver.handleSurveyEvent(event)
    }
}
