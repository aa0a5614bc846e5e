/*
 * Carries the title and background image string for an entry header.
 */
package com.evvorix.neodaysdk.components.mglottery.model

data class LotteryEntryHeader(
    val title: String,
    val backgroundImage: String
)
