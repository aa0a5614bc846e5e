/*
 * Builds the call-to-action tile from the item's template and the site style. The tile type is not
 * inspected.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CTATileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView

class CTATileFactory : CampaignDetailsTileFactory {

    companion object {
        const val systemName: String = "campaign-details-cta-tile"
    }

    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? {
        // Never returns null, whatever tileType is passed in, so this factory has no way to
        // decline an unexpected content type.
        return CTATileView(stackDetailItem.template, siteStyle)
    }
}
