/*
 * Common contract for campaign detail tile factories: each turns a content type, a detail item and
 * the site style into a tile view.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView

interface CampaignDetailsTileFactory {
    /**
     * The nullable result lets a factory decline when tileType is not the subtype it expects.
     */
    fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView?
}
