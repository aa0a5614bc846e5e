/*
 * Keeps one map from system name to visualization factory for the whole process. The constructor
 * is private, so getInstance is the only way to reach it, and the one object serves both the
 * registering and the retrieving interfaces.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.registry

import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.CampaignVisualizationFactory

class CampaignVisualizationFactoryRegistry private constructor(): CampaignVisualizationFactoryRegistring, CampaignVisualizationFactoryRetrieving {

	companion object {
		private var instance: CampaignVisualizationFactoryRegistry? = null
		/**
		 * Set in the same step as instance, so any method called on the object returned by
		 * getInstance finds it initialized.
		 */
		private lateinit var registry: MutableMap<String, CampaignVisualizationFactory>

		// Creates the shared instance and its backing map on first access
		fun getInstance(): CampaignVisualizationFactoryRegistry {
			if (instance == null) {
				instance = CampaignVisualizationFactoryRegistry()
				registry = mutableMapOf()
			}
			return instance!!
		}
	}

	fun clear() {
		registry.clear()
	}

	override fun register(systemName: String, factory: CampaignVisualizationFactory) {
		// The first registration for a name wins, and later ones with the same name are ignored
		// until clear empties the map.
		if (!registry.containsKey(systemName)) {
			registry[systemName] = factory
		}
	}

	override fun get(systemName: String): CampaignVisualizationFactory? {
		return registry[systemName]
	}
}
