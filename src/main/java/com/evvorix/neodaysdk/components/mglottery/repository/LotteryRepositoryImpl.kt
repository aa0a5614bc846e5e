/*
 * Implements LotteryRepository by wrapping each LotteryEndpoint call in safeApiCall with the
 * injected dispatcher, so callers receive a Result. Entries and draws pass the endpoint value
 * through unchanged, while status also unwraps the response to its status field.
 */
package com.evvorix.neodaysdk.components.mglottery.repository

import com.evvorix.neodaysdk.components.mglottery.model.LotteryDraws
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntries
import com.evvorix.neodaysdk.components.mglottery.model.LotteryStatus
import com.evvorix.neodaysdk.components.mglottery.network.LotteryEndpoint
import com.evvorix.neodaysdk.components.networking.util.safeApiCall

import kotlinx.coroutines.CoroutineDispatcher

class LotteryRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val lotteryEndpoint: LotteryEndpoint
) : LotteryRepository {

    override suspend fun getLotteryEntries(lotteryId: String): Result<LotteryEntries> =
        safeApiCall(ioDispatcher) {
            lotteryEndpoint.getLotteryEntries(lotteryId)
        }

    override suspend fun getLotteryDraws(lotteryId: String): Result<LotteryDraws> =
        safeApiCall(ioDispatcher) {
            lotteryEndpoint.getLotteryDraws(lotteryId)
        }

    override suspend fun getLotteryStatus(lotteryId: String, stackId: String): Result<LotteryStatus> {
        // The full LotteryStatusResponse is fetched first, and it is unwrapped to its status field
        // afterwards, outside safeApiCall.
        val response = safeApiCall(ioDispatcher) {
            lotteryEndpoint.getLotteryStatus(lotteryId, stackId)
        }
        // getOrThrow rethrows a stored failure, and the catch turns it back into a failed Result,
        // so a failed call reaches the caller as a failure rather than as a thrown exception.
        return try {
            Result.success(response.getOrThrow().status)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
