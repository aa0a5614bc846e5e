/*
 * Declares the Retrofit calls for one lottery: the current user's entries, the current user's
 * draws, and the status of one stack within the lottery. Each is a suspend function whose path
 * segments are filled from its String arguments and whose body becomes the declared model type.
 */
package com.evvorix.neodaysdk.components.mglottery.network

import com.evvorix.neodaysdk.components.mglottery.model.LotteryDraws
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntries
import com.evvorix.neodaysdk.components.mglottery.model.LotteryStatusResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface LotteryEndpoint {

    @GET("api/1/lottery/{lotteryId}/entries/user")
    suspend fun getLotteryEntries(
        @Path("lotteryId") lotteryId: String
    ): LotteryEntries

    @GET("api/1/lottery/{lotteryId}/draws/user")
    suspend fun getLotteryDraws(
        @Path("lotteryId") lotteryId: String
    ): LotteryDraws

    /**
     * The arguments fill the path in order, so lotteryId "7" and stackId "a" request
     * api/1/lottery/7/a/status.
     */
    @GET("api/1/lottery/{lotteryId}/{stackId}/status")
    suspend fun getLotteryStatus(
        @Path("lotteryId") lotteryId: String,
        @Path("stackId") stackId: String
    ): LotteryStatusResponse
}
