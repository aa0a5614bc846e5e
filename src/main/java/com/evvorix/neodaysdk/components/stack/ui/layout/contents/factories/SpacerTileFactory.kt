/*
 * Turns a SpacerContentType into a SpacerView whose only input is the type's height; any other
 * content type yields null.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.SpacerContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.SpacerView

class SpacerTileFactory : CampaignDetailsTileFactory {
    companion object {
        /**
         * Equals the factoryName of SpacerContentType.
         */
        const val systemName = "campaign-details-spacer-tile"
    }

    /**
     * The detail item and site style are not read here, so a spacer looks the same for every
     * campaign and style.
     */
    override fun makeTile(tileType: CampaignContentType, stackDetailItem: StackDetailItem, siteStyle: SiteStyle): CampaignTileView? {
        (tileType as? SpacerContentType)?.let {
            return SpacerView(it.height)
        }
        return null
    }
}
