/*
 * Forwards each survey id from the reward history to the SDK's handleSurveyEvent.
 */
package com.evvorix.neodaysdk

internal open class RewardHistorySurveyCallback(private val sdk: NeoDaySDK):
    (String)->Unit {
    override fun invoke(surveyId: String) {
        sdk.handleSurveyEvent(surveyId)
    }
}
