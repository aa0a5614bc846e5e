/*
 * Declares how a stack detail item becomes a layout planner, with a handler that receives
 * CampaignDetailInteractable values from the planner it builds.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans.registry

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.CampaignTypeAppLayoutPlanner

interface CampaignTypeAppLayoutPlanFactory {

    fun makeLayoutPlanner(item: StackDetailItem, interactableHandler: (CampaignDetailInteractable) -> Unit): CampaignTypeAppLayoutPlanner
}
