/*
 * Maps campaign type strings to enum values, and from returns null when no rawValue matches
 * exactly.
 */
package com.evvorix.neodaysdk.features.campaigns

enum class CampaignType(val rawValue: String) {
    CHALLENGE("challenge"),
    GAMIFICATION("gamification"),
    WINACTION("winaction"),
    LOTTERY("lottery"),
    RAFFLE("raffle");

    companion object {
        fun from(rawValue: String) = values().firstOrNull { it.rawValue == rawValue }
    }
}
