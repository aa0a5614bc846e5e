/*
 * Forwards each survey id it receives to the SDK's handleSurveyEvent.
 */
package com.evvorix.neodaysdk

internal open class CampaignDetailSurveyCallback(private val sdk: NeoDaySDK):
    (String)->Unit {
    override fun invoke(surveyId: String) {
        sdk.handleSurveyEvent(surveyId)
    }
}
