/*
 * Turns a SubtitleContentType into a SubtitleTileView built from the whole detail item, the site
 * style and the type's content padding.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.SubtitleContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.SubtitleTileView

class SubtitleTileFactory : CampaignDetailsTileFactory {
    companion object {
        /**
         * Matches the factoryName that SubtitleContentType passes to its base class.
         */
        const val systemName = "subtitle-tile-factory"
    }

    /**
     * The safe cast makes any other content type fall through to null, even a plain
     * CampaignContentType carrying this factory's name.
     */
    override fun makeTile(tileType: CampaignContentType, stackDetailItem: StackDetailItem, siteStyle: SiteStyle): CampaignTileView? {
        (tileType as? SubtitleContentType)?.let {
            return SubtitleTileView(stackDetailItem, siteStyle, it.contentPadding)
        }
        return null
    }
}
