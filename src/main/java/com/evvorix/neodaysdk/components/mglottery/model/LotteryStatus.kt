package com.evvorix.neodaysdk.components.mglottery.model

import com.google.gson.annotations.SerializedName

/**
 * The Lottery status.
 */
enum class LotteryStatus {

    /**
     * Open status.
     */
    @SerializedName("open") OPEN,

    /**
     * Preview status.
     */
    @SerializedName("preview") PREVIEW,

    /**
     * Pending status.
     */
    @SerializedName("pending") PENDING,

    /**
     * Closed status.
     */
    @SerializedName("closed") CLOSED,

    /**
     * Check entries status.
     */
    @SerializedName("check entries") CHECK_ENTRIES
}
