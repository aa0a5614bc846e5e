/*
 * Implements the counter-number lookup by asking the stack repository, with the campaign id passed
 * as the stack id; failures, whether returned or thrown, come back as a failed Result.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.repository.StackRepository

/**
 * Use case to fetch the campaign counter number.
 *
 * @property repository The stack repository.
 */
internal class CampaignCounterNumberUseCaseImpl(private val repository: StackRepository) : CampaignCounterNumberUseCase {
    override suspend fun fetchCampaignCounterNumber(
        campaignId: String
    ): Result<String> {
        return try {
            val counterNumber = repository.getStackCounterNumber(
                stackId = campaignId
            ).getOrThrow()
            Result.success(counterNumber)
        } catch (e: Exception) {
            Result.failure(e)
        }

    }
}
