/*
 * Records taps on stack cards in the campaign overview as AnalyticsEvents passed to log, which
 * comes from BaseAnalyticsTracker built from the trackers list. The class implements
 * IStackOverviewScreenInteractable so it can serve as that screen's tap listener.
 */
package com.evvorix.neodaysdk.features.campaigns.trackers

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackOverviewScreenInteractable
import com.evvorix.neodaysdk.features.measurements.AnalyticsEvent
import com.evvorix.neodaysdk.features.measurements.AnalyticsEventAction
import com.evvorix.neodaysdk.features.measurements.AnalyticsTracking
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticsTracker

internal class StackOverviewScreenAnalyticsTracker(
    trackers: List<AnalyticsTracking>
) :
    BaseAnalyticsTracker(trackers), IStackOverviewScreenInteractable {

    override fun onTappedStackItem(stackDetailItem: StackDetailItem) {
        // element_id follows the detail screen format: stack_id with stack_instance_id when an
        // instance exists, and stack_id from the template otherwise. Only component_identifier
        // marks the event as coming from the overview.
        val event = AnalyticsEvent(
            name = "campaign_overview_view_campaign_tapped",
            action = AnalyticsEventAction.Tapped("card"),
            parameters = hashMapOf(
                "element_id" to (stackDetailItem.instance?.let { instance ->
                    "stack_id=${instance.stackId}|stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_id=${stackDetailItem.template.stackId}"),
                "component_identifier" to "campaign-overview-view"
            )
        )
        log(event)
    }

}
