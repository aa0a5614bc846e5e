/*
 * Composable wrapper that renders StackTypeMethodView for one stack detail item, taking the view
 * models, site style and loading listener from the SDK.
 */
package com.evvorix.neodaysdk

import androidx.compose.runtime.Composable

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.StackTypeMethodView

internal open class CampaignDetailStackContent(
    private val stackDetailItem: StackDetailItem,
    private val sdk: NeoDaySDK
) {

    @Composable
    operator fun invoke() {
        // Each call builds a new survey callback, so survey ids chosen in the view go to the SDK's
        // handleSurveyEvent.
        StackTypeMethodView(
            stackDetailItem,
            sdk.lotteryViewModel,
            sdk.questionnaireViewModel,
            sdk.siteStyle,
            sdk.dataLoadingListener,
            CampaignDetailSurveyCallback(sdk)
        )
    }
}
