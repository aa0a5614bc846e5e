package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.annotations.SerializedName

/**
 * Unit of a participation limit's period. Gson maps these by the SerializedName strings; with
 * Gson's default enum handling, an unknown string becomes null.
 */
enum class TimeUnit {
    @SerializedName(value = "minute") MINUTE,
    @SerializedName(value = "hour") HOUR,
    @SerializedName(value = "day") DAY,
    @SerializedName(value = "week") WEEK,
    @SerializedName(value = "month") MONTH,
    @SerializedName(value = "year") YEAR
}
