package com.evvorix.neodaysdk.features.campaigns.stacktypemethodview

import com.evvorix.neodaysdk.features.campaigns.CampaignType

/**
 * Decides which campaign types of a list of stack views are shown.
 */
sealed class CampaignTypeFilter {
    /**
     * Show every stack type of campaign
     */
    object ShowAll : CampaignTypeFilter()

    /**
     * Show only the passed campaign types
     */
    class ShowOnly(val campaignTypes: List<CampaignType>) : CampaignTypeFilter()

    /**
     * Filter will filter all except the passed types
     */
    class ShowAllExcept(val campaignTypes: List<CampaignType>) : CampaignTypeFilter()
}
