/*
 * Declares the Retrofit calls for gamification results as suspend functions, one looked up by
 * instance and one for a gamification's claimed results.
 */
package com.evvorix.neodaysdk.components.gamification.networking

import com.evvorix.neodaysdk.components.gamification.response.GamificationGetResultsResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface GamificationEndpoint {
    @GET("/api/1/gamification/results/instance/{instanceId}")
    suspend fun getResultsByInstance(
        @Path("instanceId") instanceId: String
    ): GamificationGetResultsResponse
    /**
     * The claimed call returns the same response shape as the instance call.
     */
    @GET("/api/1/gamification/results/gamification/{gamificationId}/claimed")
    suspend fun getResultsClaimed(
        @Path("gamificationId") gamificationId: String
    ): GamificationGetResultsResponse
}
