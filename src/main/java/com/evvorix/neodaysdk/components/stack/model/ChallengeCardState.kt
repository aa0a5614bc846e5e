/*
 * The three display stages of a challenge card, chosen in ChallengeCard's init.
 */
package com.evvorix.neodaysdk.components.stack.model

enum class ChallengeCardState {
    COLLECTING,
    CLAIMABLE,
    CLAIMED
}
