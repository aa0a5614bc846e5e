/*
 * Builds description tiles from the item's template. Whether the tile shows a bottom border is
 * decided by the description content type passed in.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.DescriptionContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.DescriptionTileView

class DescriptionTileFactory : CampaignDetailsTileFactory {

    companion object {
        const val systemName: String = "campaign-details-description-tile"
    }

    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? {
        // The safe cast yields null for any tileType that is not a DescriptionContentType. In that
        // case no view is built and the factory declines the tile.
        return (tileType as? DescriptionContentType)?.let {
            DescriptionTileView(stackDetailItem.template, siteStyle, it.showBottomBorder)
        }
    }
}
