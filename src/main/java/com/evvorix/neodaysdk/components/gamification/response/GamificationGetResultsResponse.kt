/*
 * Holds a results payload: the list of gamification results plus a gamification type that may be
 * null. Gson builds it through GamificationGetResultsConverter rather than by mapping fields
 * directly.
 */
package com.evvorix.neodaysdk.components.gamification.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.gamification.converters.GamificationGetResultsConverter
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.models.GamificationType

@JsonAdapter(GamificationGetResultsConverter::class)
data class GamificationGetResultsResponse(
    val results: List<GamificationResult>,
    val gamification: GamificationType?,
)
