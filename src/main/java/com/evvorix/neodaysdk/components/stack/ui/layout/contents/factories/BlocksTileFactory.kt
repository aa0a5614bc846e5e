/*
 * Builds the blocks tile for a campaign detail item. It hands the view a callback that wraps any
 * bottom sheet the view asks to show in a ShowBottomSheet interactable. That interactable is then
 * passed to whatever handler the owner has set on this factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.RequiresCampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.BlocksTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView

class BlocksTileFactory : CampaignDetailsTileFactory, RequiresCampaignDetailInteractable {

    companion object {
        const val systemName: String = "campaign-details-blocks-tile"
    }

    /**
     * Starts as null. While it stays null, bottom sheet requests from blocks tiles are dropped.
     */
    override var interactableHandler: ((CampaignDetailInteractable) -> Unit)? = null

    /**
     * The lambda reads interactableHandler when the view invokes it, not when the tile is made. A
     * handler set after makeTile still receives events from tiles already built.
     */
    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? = BlocksTileView(stackDetailItem, siteStyle, { bottomSheet ->
        interactableHandler?.let { handler ->
            handler.invoke(CampaignDetailInteractable.ShowBottomSheet(bottomSheet))
        }
    })
}
