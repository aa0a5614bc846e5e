/*
 * Declares the write side of the visualization factory registry, which stores factories keyed by a
 * system name string.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.registry

import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.CampaignVisualizationFactory

interface CampaignVisualizationFactoryRegistring {

	fun register(systemName: String, factory: CampaignVisualizationFactory)
}
