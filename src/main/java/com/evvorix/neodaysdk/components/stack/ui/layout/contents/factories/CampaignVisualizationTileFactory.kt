/*
 * Builds the campaign visualization tile, giving the view the item, the style, the counter-number
 * use case received at construction and the current interactable handler. The use case is shared
 * by every tile this factory makes.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.RequiresCampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignVisualizationTileView
import com.evvorix.neodaysdk.components.stack.usecases.CampaignCounterNumberUseCase

class CampaignVisualizationTileFactory(
    private val campaignCounterNumberUseCase: CampaignCounterNumberUseCase
) : CampaignDetailsTileFactory, RequiresCampaignDetailInteractable {

    companion object {
        const val systemName = "campaign-visualization-tile-factory"
    }

    /**
     * interactableHandler is passed by value here. A handler set or replaced after makeTile does
     * not reach tiles already built, and a null handler at this moment is what the view receives.
     */
    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? = CampaignVisualizationTileView(stackDetailItem, siteStyle, campaignCounterNumberUseCase, interactableHandler,)

    /**
     * Declared after makeTile but read only when makeTile runs, so it must be assigned before
     * tiles are built for events to reach it.
     */
    override var interactableHandler: ((CampaignDetailInteractable) -> Unit)? = null
}
