package com.evvorix.neodaysdk.components.stack.model

import com.evvorix.neodaysdk.features.campaigns.CampaignType

/**
 * The type of the stack, each stack has a specific type. This helps identify the type of [Stack]
 */
enum class StackType(val rawValue: String) {
    /**
     * rawValue strings are matched exactly by both from overloads, so changing one breaks lookup
     * of that type.
     */
    LOTTERY("lottery"),
    LOTTERY_CHALLENGE("lottery-challenge"),
    GAMIFICATION("gamification"),
    GAMIFICATION_SCRATCH_CARD("gamification-scratch-card"),
    CHALLENGE("challenge"),
    WINACTION("winaction"),
    RAFFLE("raffle"),
    SAVING("saving");

    companion object {
        /**
         * Case-sensitive exact match; an unknown string returns null.
         */
        fun from(rawValue: String): StackType? {
            values().forEach { if (it.rawValue == rawValue) return it }
            return null
        }

        /**
         * Maps only when the campaign type's rawValue equals one of these strings; otherwise null.
         */
        fun from(campaignType: CampaignType): StackType? {
            values().forEach { if (it.rawValue == campaignType.rawValue) return it }
            return null
        }
    }
}
