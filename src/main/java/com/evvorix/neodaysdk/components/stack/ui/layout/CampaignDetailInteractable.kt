/*
 * Closed set of interactions a campaign detail screen can report; three carry a payload, while
 * DeleteCampaign carries none.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

/**
 * Represents a type of interaction user can have with campaign detail screen
 */
sealed class CampaignDetailInteractable {
    class ShowBottomSheet(val bottomSheet: StackDetailBottomSheet) :
        CampaignDetailInteractable()

    class DeepLinkHandler(val deepLink: DeepLink) :
        CampaignDetailInteractable()

    class ClaimStackInstance(val stackInstance: StackInstance): CampaignDetailInteractable()

    /**
     * An object, so every delete request is one shared instance.
     */
    object DeleteCampaign: CampaignDetailInteractable()
}
