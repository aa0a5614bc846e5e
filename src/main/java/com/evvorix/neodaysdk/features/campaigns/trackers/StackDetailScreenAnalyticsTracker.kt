/*
 * Turns taps on the campaign detail screen into AnalyticsEvents and hands each one to log, which
 * comes from BaseAnalyticsTracker and is built with the trackers list. The class implements both
 * IStackDetailScreenInteractable and ILotteryHeaderViewInteractable, so one instance can act as
 * the tap listener for both. Every handler builds a name, a Tapped action and a parameter map
 * whose element_id names the stack. It uses the running instance when there is one and the
 * template otherwise. The class declares no fields, so its handlers can be called in any order.
 */
package com.evvorix.neodaysdk.features.campaigns.trackers

import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.ILotteryHeaderViewInteractable
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenInteractable
import com.evvorix.neodaysdk.features.campaigns.lotteryId
import com.evvorix.neodaysdk.features.measurements.AnalyticsEvent
import com.evvorix.neodaysdk.features.measurements.AnalyticsEventAction
import com.evvorix.neodaysdk.features.measurements.AnalyticsTracking
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticsTracker

internal class StackDetailScreenAnalyticsTracker(
    trackers: List<AnalyticsTracking>
) :
    BaseAnalyticsTracker(trackers), IStackDetailScreenInteractable, ILotteryHeaderViewInteractable {

    override fun onTappedTermsAndConditions(stackDetailItem: StackDetailItem) {
        // element_id takes the instance form when stackDetailItem.instance is non-null. For
        // example, stackId 7 and instance 42 give stack_id=7|stack_instance_id=42, and with no
        // instance it falls back to stack_id=7 from the template.
        val event = AnalyticsEvent(
            name = "campaign_detail_view_terms_tapped",
            action = AnalyticsEventAction.Tapped("terms"),
            parameters = hashMapOf(
                "element_id" to (stackDetailItem.instance?.let { instance ->
                    "stack_id=${instance.stackId}|stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_id=${stackDetailItem.template.stackId}"),
                "component_identifier" to "campaign-detail-view"
            )
        )
        // log is inherited from BaseAnalyticsTracker, and this class does nothing more with the
        // event after handing it over.
        log(event)
    }

    override fun onTappedInputMethod(stackDetailItem: StackDetailItem, data: HashMap<String, Any>?) {
        // A null data map, a missing inputMethodName key or a non-String value all become the
        // empty string, which gives the name campaign_detail_view__tapped and Tapped("").
        val inputMethodName = data?.get("inputMethodName") as? String ?: ""
        // Hyphens become underscores only in the event name, so x-y gives
        // campaign_detail_view_x_y_tapped while the action keeps Tapped(x-y).
        val event = AnalyticsEvent(
            name = "campaign_detail_view_${inputMethodName.replace("-", "_")}_tapped",
            action = AnalyticsEventAction.Tapped(inputMethodName),
            parameters = hashMapOf(
                "element_id" to (stackDetailItem.instance?.let { instance ->
                    "stack_id=${instance.stackId}|stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_id=${stackDetailItem.template.stackId}"),
                "component_identifier" to "campaign-detail-view"
            )
        )
        log(event)
    }

    override fun onTappedInfo(stackDetailItem: StackDetailItem) {
        // Here the name and the Tapped label are the same hyphenated string, passed exactly as
        // written.
        val event = AnalyticsEvent(
            name = "campaign-detail-view_info_tapped",
            action = AnalyticsEventAction.Tapped("campaign-detail-view_info_tapped"),
            parameters = hashMapOf(
                "element_id" to (stackDetailItem.instance?.let { instance ->
                    "stack_id=${instance.stackId}|stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_id=${stackDetailItem.template.stackId}"),
                "component_identifier" to "campaign-detail-view"
            )
        )
        log(event)
    }

    override fun onTappedRewards(stackDetailItem: StackDetailItem) {
        val event = AnalyticsEvent(
            name = "campaign-detail-view_rewards_tapped",
            action = AnalyticsEventAction.Tapped("campaign-detail-view_rewards_tapped"),
            parameters = hashMapOf(
                "element_id" to (stackDetailItem.instance?.let { instance ->
                    "stack_id=${instance.stackId}|stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_id=${stackDetailItem.template.stackId}"),
                "component_identifier" to "campaign-detail-view"
            )
        )
        log(event)
    }

    override fun onTappedDelete(stackDetailItem: StackDetailItem) {
        // The name uses campaign-detail-info-view while component_identifier stays
        // campaign-detail-view, so the two must be edited separately.
        val event = AnalyticsEvent(
            name = "campaign-detail-info-view_delete_tapped",
            action = AnalyticsEventAction.Tapped("campaign-detail-info-view_delete_tapped"),
            parameters = hashMapOf(
                "element_id" to (stackDetailItem.instance?.let { instance ->
                    "stack_id=${instance.stackId}|stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_id=${stackDetailItem.template.stackId}"),
                "component_identifier" to "campaign-detail-view"
            )
        )
        log(event)
    }

    override fun onTappedCampaignVisualization(stackDetailItem: StackDetailItem, type: String) {
        // type goes in verbatim, with no hyphen replacement, into the name, the Tapped label and
        // component_identifier. For example, type a-b gives campaign-detail-view_a-b for all
        // three, and an empty type leaves a trailing underscore.
        val event = AnalyticsEvent(
            name = "campaign-detail-view_${type}",
            action = AnalyticsEventAction.Tapped("campaign-detail-view_${type}"),
            parameters = hashMapOf(
                "element_id" to (stackDetailItem.instance?.let { instance ->
                    "stack_id=${instance.stackId}|stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_id=${stackDetailItem.template.stackId}"),
                "component_identifier" to "campaign-detail-view_${type}"
            )
        )
        log(event)
    }

    override fun onTappedTickets(stackDetailItem: StackDetailItem) {
        // This element_id uses different keys from the stack handlers above. It has
        // stack_instance_id alone when an instance exists and stack_template_id otherwise, and
        // lottery_id from the template is then appended, e.g. stack_instance_id=42|lottery_id=9.
        val event = AnalyticsEvent(
            name = "campaign_detail_view_lottery_tickets_button_tapped",
            action = AnalyticsEventAction.Tapped("lottery-tickets-button"),
            parameters = hashMapOf(
                "element_id" to ((stackDetailItem.instance?.let { instance ->
                    "stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_template_id=${stackDetailItem.template.stackId}") + "|lottery_id=" + stackDetailItem.template.lotteryId),
                "component_identifier" to "campaign-detail-view"
            )
        )
        log(event)
    }

    override fun onTappedPrizes(stackDetailItem: StackDetailItem) {
        // element_id is built exactly as in onTappedTickets, so a format change to one should be
        // mirrored in the other, and only the name and Tapped label differ.
        val event = AnalyticsEvent(
            name = "campaign_detail_view_lottery_prizes_button_tapped",
            action = AnalyticsEventAction.Tapped("lottery-prizes-button"),
            parameters = hashMapOf(
                "element_id" to ((stackDetailItem.instance?.let { instance ->
                    "stack_instance_id=${instance.stackInstanceId}"
                } ?: "stack_template_id=${stackDetailItem.template.stackId}") + "|lottery_id=" + stackDetailItem.template.lotteryId),
                "component_identifier" to "campaign-detail-view"
            )
        )
        log(event)
    }

}
