/*
 * Holds lottery entries plus a stored count, which is not computed from the list and so may differ
 * from its size.
 */
package com.evvorix.neodaysdk.components.mglottery.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.mglottery.model.converter.LotteryEntriesConverter

@JsonAdapter(LotteryEntriesConverter::class)
data class LotteryEntries(
    val entries: ArrayList<LotteryEntry>,
    @SerializedName("entries_count")
    val entriesCount: Int
)
