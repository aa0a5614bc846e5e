/*
 * Holds one user's entry in a lottery with its value and receive time; Gson parses it through its
 * converter, not by field mapping.
 */
package com.evvorix.neodaysdk.components.mglottery.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.mglottery.model.converter.LotteryEntryConverter
import org.joda.time.DateTime

@JsonAdapter(LotteryEntryConverter::class)
data class LotteryEntry(
    val id: String,
    @SerializedName("lottery_id")
    val lotteryId: String,
    val userId: String,
    val value: String,
    val receivedAt: DateTime
)
