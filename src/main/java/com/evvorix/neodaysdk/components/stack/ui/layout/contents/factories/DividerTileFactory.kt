/*
 * Builds divider tiles whose padding, color and thickness all come from the divider content type.
 * The detail item is not used.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.DividerContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.DividerTileView

class DividerTileFactory : CampaignDetailsTileFactory {
    companion object {
        const val systemName: String = "campaign-details-divider-tile"
    }

    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? {
        // Any tileType other than DividerContentType casts to null, so the result is null and no
        // divider is shown. A matching type passes its three settings straight through.
        return (tileType as? DividerContentType)?.let {
            DividerTileView(siteStyle, it.contentPadding, it.color, it.thickness)
        }
    }
}
