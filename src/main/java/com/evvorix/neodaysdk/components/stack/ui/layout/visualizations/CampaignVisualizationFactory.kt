/*
 * Adds nothing beyond the two methods of CampaignVisualizationMaking.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations

interface CampaignVisualizationFactory: CampaignVisualizationMaking {}
