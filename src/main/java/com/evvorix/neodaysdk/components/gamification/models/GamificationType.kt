package com.evvorix.neodaysdk.components.gamification.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.gamification.converters.GamificationTypeConverter

/**
 * The kind of gamification a results response belongs to, as sent in "gamification_type".
 */
@JsonAdapter(GamificationTypeConverter::class)
data class GamificationType(
    @SerializedName("gamification_type") val type: String
)
