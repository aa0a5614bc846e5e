/*
 * Holds a single process-wide map of layout plans keyed by string, and builds planners from it.
 * register adds plans, and makeLayoutPlanner looks up an item's appLayout in the map, falling back
 * to the legacy planner when nothing matches. The map lives in the companion and is created only
 * on the first read of instance, so the private constructor ensures every instance method finds it
 * initialized.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans.registry

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.CampaignTypeAppLayoutPlan
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.CampaignTypeAppLayoutPlanner
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.LegacyCampaignTypeAppLayoutPlanner
import java.util.HashMap

class CampaignTypeAppLayoutRegistry private constructor() : CampaignTypeAppLayoutPlanRegistring, CampaignTypeAppLayoutPlanFactory {

    companion object {

        private lateinit var registry: HashMap<String, CampaignTypeAppLayoutPlan>

        val instance: CampaignTypeAppLayoutRegistry
            get() {
                // The registry map is created together with the singleton instance
                if (!::sharedInstance.isInitialized) {
                    sharedInstance = CampaignTypeAppLayoutRegistry()
                    registry = HashMap()
                }

                return sharedInstance
            }

        private lateinit var sharedInstance: CampaignTypeAppLayoutRegistry
    }

    override fun makeLayoutPlanner(item: StackDetailItem, interactableHandler: (CampaignDetailInteractable) -> Unit): CampaignTypeAppLayoutPlanner {

        // A null appLayout and an unregistered key both give null here, for example "app-layout-a"
        // before any plan was registered under it.
        val plan = item.appLayout?.let { registry[it] }

        if (plan == null) {
            return LegacyCampaignTypeAppLayoutPlanner(item, interactableHandler)
        } else {
            return CampaignTypeAppLayoutPlanner(item, plan, interactableHandler)
        }
    }

    override fun register(key: String, appLayoutPlan: CampaignTypeAppLayoutPlan) {
        // If a key is registered twice, the first plan stays until clear is called.
        if (!registry.containsKey(key)) {
            registry[key] = appLayoutPlan
        }
    }

    /**
     * Empties the map but keeps the singleton, so plans can be registered again later.
     */
    fun clear() {
        registry.clear()
    }
}
