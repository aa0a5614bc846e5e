/*
 * Keeps one process-wide map from names to tile factories, so factories are registered once and
 * looked up by name when campaign detail tiles are built. The instance and the map sit in the
 * companion object and are created together on the first getInstance call.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents

import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.CampaignDetailsTileFactory

class CampaignDetailsTileFactoryRegistry private constructor() {
    companion object {
        private lateinit var instance: CampaignDetailsTileFactoryRegistry
        private lateinit var factories: HashMap<String, CampaignDetailsTileFactory>

        fun getInstance(): CampaignDetailsTileFactoryRegistry {
            // The constructor is private and only this branch calls it, so the map always exists
            // once any instance does, and the instance methods never touch an uninitialized map.
            if (!::instance.isInitialized) {
                instance = CampaignDetailsTileFactoryRegistry()
                factories = hashMapOf()
            }
            return instance
        }
    }

    /**
     * First registration wins: a second factory under a name already present is ignored, and false
     * is returned. To replace one, call unregister first.
     */
    fun register(name: String, factory: CampaignDetailsTileFactory): Boolean {
        return if (!factories.containsKey(name)) {
            factories[name] = factory
            true
        } else
            false
    }

    /**
     * Returns the factory that was removed, or null if nothing was registered under that name.
     */
    fun unregister(name: String): CampaignDetailsTileFactory? = factories.remove(name)

    fun clear() = factories.clear()

    fun getFactory(name: String) = factories[name]
}
