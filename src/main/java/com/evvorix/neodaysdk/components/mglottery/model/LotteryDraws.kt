/*
 * Wraps a list of draws; each element parses through LotteryDraw's converter.
 */
package com.evvorix.neodaysdk.components.mglottery.model

data class LotteryDraws(
    val draws: ArrayList<LotteryDraw>
)
