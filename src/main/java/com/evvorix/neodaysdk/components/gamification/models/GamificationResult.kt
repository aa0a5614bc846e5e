/*
 * Holds one gamification result, built by GamificationResultConverter. Because dateCreated is
 * non-null, that converter throws when created cannot be parsed instead of making a result without
 * a date.
 */
package com.evvorix.neodaysdk.components.gamification.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.gamification.converters.GamificationResultConverter
import org.joda.time.DateTime

@JsonAdapter(GamificationResultConverter::class)
data class GamificationResult(val id: String,
                              val prize: GamificationPrize,
                              @SerializedName("created") val dateCreated: DateTime)
