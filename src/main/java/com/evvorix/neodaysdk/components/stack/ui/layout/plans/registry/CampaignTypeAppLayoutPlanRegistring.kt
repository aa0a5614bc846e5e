/*
 * Declares how a layout plan is stored under a string key for later lookup.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans.registry

import com.evvorix.neodaysdk.components.stack.ui.layout.plans.CampaignTypeAppLayoutPlan

interface CampaignTypeAppLayoutPlanRegistring {

    fun register(key: String, appLayoutPlan: CampaignTypeAppLayoutPlan)
}
