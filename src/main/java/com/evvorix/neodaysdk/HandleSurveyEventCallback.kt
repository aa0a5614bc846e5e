package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.interfaces.SurveyListener

/**
 * Adapts a SurveyListener to a plain function type so it can be passed as a callback.
 */
internal open class HandleSurveyEventCallback(private val listener: SurveyListener):
    (Any)->Unit {
    /**
     * Called when a survey is received. Calls the [SurveyListener].
     *
     * @param result of the survey.
     */
    override fun invoke(result: Any) {
        // The result is forwarded as is, with no type check.
        listener.receivedSurvey(result)
    }
}
