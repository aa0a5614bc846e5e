/*
 * Builds the need-to-login tile from the site style and an optional deep-link handler. The content
 * type and detail item are not used, so every call returns a view.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.NeedToLoginTileView

class NeedToLoginTileFactory(private val deepLinkHandler: ((DeepLink) -> Unit)? = null): CampaignDetailsTileFactory {

    companion object {
        const val systemName = "need-to-login-tile-factory"
    }

    /**
     * The same deepLinkHandler instance, possibly null, goes to every tile this factory creates.
     */
    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? = NeedToLoginTileView(siteStyle, deepLinkHandler)
}
