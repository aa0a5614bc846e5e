/*
 * Tap callback that sends a campaign counter's deep link to the tile view's interactable handler
 * as a DeepLinkHandler.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import com.evvorix.neodaysdk.components.stack.model.CampaignCounter
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable

internal class DeepLinkTap(
    private val campaignCounter: CampaignCounter,
    private val view: CampaignVisualizationTileView
) : () -> Unit {
    override fun invoke() {
        val deeplink = campaignCounter.deeplink
        // Nothing happens if either the deep link or the handler is null.
        if (deeplink != null) {
            val handler = view.interactableHandler
            if (handler != null) {
                handler.invoke(CampaignDetailInteractable.DeepLinkHandler(deeplink))
            }
        }
    }
}
