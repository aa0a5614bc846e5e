/*
 * Builds lottery ticket block tiles for campaign details. The factory keeps the lottery view model
 * and both callbacks, and makeTile passes them, with each stack item and site style, to a new
 * LotteryTicketsBlockTileView. The companion systemName is the key that
 * LotteryTicketsBlockContentType passes to CampaignContentType.
 */
package com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.factory

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.LotteryTicketsBlockTileView
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories.CampaignDetailsTileFactory
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView

class LotteryTicketsBlockTileFactory(
    private val lotteryViewModel: LotteryViewModel,
    private val deepLinkHandler: ((DeepLink) -> Unit)?,
    private val onClick: (StackDetailItem) -> Unit
) : CampaignDetailsTileFactory {

    /**
     * tileType is never read, so every call returns a new tile view whatever type is passed. A
     * null deepLinkHandler is passed to the view as null.
     */
    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView {
        return LotteryTicketsBlockTileView(lotteryViewModel,stackDetailItem,siteStyle,deepLinkHandler,onClick)
    }

    companion object {
        const val systemName = "lottery-tickets-block"
    }
}
