/*
 * Holds one entry inside a draw, with its entry id, user and receive time, and is parsed through
 * its converter rather than by Gson field mapping.
 */
package com.evvorix.neodaysdk.components.mglottery.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.mglottery.model.converter.LotteryDrawEntryConverter
import org.joda.time.DateTime

@JsonAdapter(LotteryDrawEntryConverter::class)
data class LotteryDrawEntry(
    @SerializedName("entry_id")
    val entryId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("received_at")
    val receivedAt: DateTime
)
