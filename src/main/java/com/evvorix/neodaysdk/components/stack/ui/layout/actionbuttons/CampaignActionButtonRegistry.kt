/*
 * Keeps one shared table from each CampaignActionType to the factory that builds its button.
 * Callers reach it through getInstance, fill it with register and read it with getFactory.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons

import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.factories.CampaignActionButtonFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.CampaignActionType
import java.util.EnumMap

class CampaignActionButtonRegistry private constructor() {

    companion object {
        private lateinit var factories: EnumMap<CampaignActionType, CampaignActionButtonFactory>
        private var instance: CampaignActionButtonRegistry? = null

        fun getInstance(): CampaignActionButtonRegistry {
            if (instance == null) {
                instance = CampaignActionButtonRegistry()
                // The table is made together with the first instance, so clear empties it but
                // never resets the singleton.
                factories = EnumMap(CampaignActionType::class.java)
            }
            return instance!!
        }
    }

    fun register(type: CampaignActionType, factory: CampaignActionButtonFactory) {
        // A second registration for the same type is ignored, and the first factory stays until
        // clear.
        if (!factories.containsKey(type)) {
            factories[type] = factory
        }
    }

    fun getFactory(type: CampaignActionType): CampaignActionButtonFactory? {
        return factories[type]
    }

    fun clear() {
        factories.clear()
    }
}
