/*
 * Implementers return their campaign visualization data, or null when they have none.
 */
package com.evvorix.neodaysdk.components.stack.model.visualization

interface CampaignVisualizing {
    fun campaignVisualizationData(): CampaignVisualization?
}
