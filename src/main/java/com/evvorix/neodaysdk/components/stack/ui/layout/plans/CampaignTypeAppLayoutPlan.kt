package com.evvorix.neodaysdk.components.stack.ui.layout.plans

import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType

/**
 * One campaign layout: its actions, header, background and content, identified by name.
 */
interface CampaignTypeAppLayoutPlan {

    fun makeActions() : List<CampaignActionType>
    fun makeHeader() : CampaignHeaderType
    fun makeBackground() : CampaignBackgroundType
    fun makeContent() : List<CampaignContentType>
    val name : String

}
