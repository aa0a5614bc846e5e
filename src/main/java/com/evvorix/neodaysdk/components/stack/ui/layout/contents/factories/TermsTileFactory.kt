/*
 * Builds the terms tile and routes its bottom-sheet requests outward. makeTile wraps each sheet
 * that the TermsTileView asks for in CampaignDetailInteractable.ShowBottomSheet and hands it to
 * interactableHandler, which the owner of this factory sets through
 * RequiresCampaignDetailInteractable.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.RequiresCampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.TermsContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.TermsTileView

class TermsTileFactory : CampaignDetailsTileFactory, RequiresCampaignDetailInteractable {
    companion object {
        /**
         * Equals the factoryName of TermsContentType.
         */
        const val systemName = "campaign-details-terms-tile"
    }

    /**
     * The handler is read each time the tile fires its callback, not when the tile is built, so it
     * may be set or replaced after makeTile. While it is null, sheet requests are dropped.
     */
    override var interactableHandler: ((CampaignDetailInteractable) -> Unit)? = null

    override fun makeTile(tileType: CampaignContentType, stackDetailItem: StackDetailItem, siteStyle: SiteStyle): CampaignTileView? {
        (tileType as? TermsContentType)?.let {
            return TermsTileView(siteStyle, { sheet: StackDetailBottomSheet ->
                interactableHandler?.let { handler -> handler(CampaignDetailInteractable.ShowBottomSheet(sheet)) }
            }, stackDetailItem, it.showBottomBorder)
        }
        return null
    }
}
