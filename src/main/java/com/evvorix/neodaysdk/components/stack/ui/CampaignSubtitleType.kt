package com.evvorix.neodaysdk.components.stack.ui

/**
 * Represents the subtype of a subtitle for a campaign.
 */
sealed class CampaignSubtitleType {

    /**
     * Represents an instruction subtitle for a campaign.
     */
    class Instruction : CampaignSubtitleType()

    /**
     * Represents a subtitle for a campaign with start and end period.
     *
     * @property dateFormat The pattern for formatting the start and end period's date.
     * @property showIcon Whether to display an icon on the subtitle.
     */
    data class StartEndPeriod(
        val dateFormat: String,
        val showIcon: Boolean,
    ) : CampaignSubtitleType()
}
