/*
 * Declares the lottery data operations as suspend functions that report success or failure as a
 * Result instead of throwing. The status operation returns only the inner LotteryStatus, not the
 * full network response.
 */
package com.evvorix.neodaysdk.components.mglottery.repository

import com.evvorix.neodaysdk.components.mglottery.model.LotteryDraws
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntries
import com.evvorix.neodaysdk.components.mglottery.model.LotteryStatus

interface LotteryRepository {

    suspend fun getLotteryEntries(lotteryId: String): Result<LotteryEntries>

    suspend fun getLotteryDraws(lotteryId: String): Result<LotteryDraws>

    suspend fun getLotteryStatus(lotteryId: String, stackId: String): Result<LotteryStatus>
}
