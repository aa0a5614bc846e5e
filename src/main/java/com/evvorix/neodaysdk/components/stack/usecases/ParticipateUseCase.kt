/*
 * Contract for participating by a given method, with the outcome wrapped in a Result.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.util.ParticipationMethod

interface ParticipateUseCase {
    suspend fun execute(participationMethod: ParticipationMethod): Result<Boolean>
}
