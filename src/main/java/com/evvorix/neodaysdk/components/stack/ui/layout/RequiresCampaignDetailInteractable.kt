package com.evvorix.neodaysdk.components.stack.ui.layout

/**
 * Marks Campaign Detail API callers interested in handling user interactions with campaign details screen.
 */
interface RequiresCampaignDetailInteractable {
    /**
     * Handler of type [CampaignDetailInteractableHandlerType]. This will be set by [CampaignDetailLayoutUtil]
     * @see [CampaignDetailLayoutUtil.generateLayoutTiles]
     */
    var interactableHandler: CampaignDetailInteractableHandlerType?
}
