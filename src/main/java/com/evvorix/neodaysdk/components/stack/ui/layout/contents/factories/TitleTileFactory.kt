/*
 * Turns a TitleContentType into a TitleTileView from the detail item, the site style and the
 * type's content padding, and returns null for any other content type.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.TitleContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.TitleTileView

class TitleTileFactory : CampaignDetailsTileFactory {
    companion object {
        /**
         * Same string that TitleContentType passes as factoryName, so the two stay paired only
         * while both literals agree.
         */
        const val systemName = "title-tile-factory"
    }

    override fun makeTile(tileType: CampaignContentType, stackDetailItem: StackDetailItem, siteStyle: SiteStyle): CampaignTileView? {
        (tileType as? TitleContentType)?.let {
            return TitleTileView(stackDetailItem, siteStyle, it.contentPadding)
        }
        return null
    }
}
