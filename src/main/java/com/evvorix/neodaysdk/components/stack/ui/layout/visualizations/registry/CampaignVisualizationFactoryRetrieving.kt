/*
 * Declares the read side of the registry, which looks up a factory by its system name and returns
 * null when none is registered.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.registry

import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.CampaignVisualizationFactory

interface CampaignVisualizationFactoryRetrieving {

	fun get(systemName: String): CampaignVisualizationFactory?
}
