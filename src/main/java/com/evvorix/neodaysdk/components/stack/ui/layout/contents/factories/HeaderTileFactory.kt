/*
 * Builds header tiles from the item's template, the layout and padding carried by a
 * HeaderContentType, and a campaign config given once at construction. That config is shared by
 * every header this factory makes.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.HeaderContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.HeaderTileView
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig

/**
 * campaignConfig may be null and is passed to each HeaderTileView unchanged.
 */
class HeaderTileFactory(private val campaignConfig: CampaignConfig?) : CampaignDetailsTileFactory {

    companion object {
        const val systemName = "campaign-header-tile-factory"
    }

    /**
     * The factory returns null when tileType is not a HeaderContentType. Otherwise the template
     * comes from stackDetailItem and the layout and padding come from the content type.
     */
    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? = (tileType as? HeaderContentType)?.let {
        HeaderTileView(stackDetailItem.template, it.layout, siteStyle, campaignConfig, it.contentPadding)
    }
}
