/*
 * Holds one lottery draw with its entries, prize and rejection state; Gson parses it through the
 * named converter rather than by field mapping.
 */
package com.evvorix.neodaysdk.components.mglottery.model

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.mglottery.model.converter.LotteryDrawConverter
import org.joda.time.DateTime

@JsonAdapter(LotteryDrawConverter::class)
data class LotteryDraw(
    val id: String,
    val byUserId: String,
    val lotteryId: String,
    val at: DateTime,
    val drawReason: String,
    val value: String,
    val entries: ArrayList<LotteryDrawEntry>,
    val finalized: Boolean,
    val prize: LotteryPrize?,
    val rejectedReason: String?,
    val rejectingUserId: String?
)
