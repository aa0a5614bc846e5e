/*
 * Defines the contract for loading gamification results, each wrapped in a Result.
 */
package com.evvorix.neodaysdk.components.gamification.repository

import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.response.GamificationGetResultsResponse

interface GamificationRepository {
    suspend fun getResultsByInstance(
        instanceId: String
    ): Result<GamificationGetResultsResponse>

    /**
     * Unlike the instance call, this yields only the results list, without the gamification field.
     */
    suspend fun getResultsClaimed(
        gamificationId: String
    ): Result<List<GamificationResult>>
}
