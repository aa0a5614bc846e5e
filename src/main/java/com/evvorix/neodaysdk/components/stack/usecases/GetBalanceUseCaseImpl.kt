/*
 * Computes a campaign's balance by loading its stack summary, converting it to a stack detail, and
 * summing the remaining value of every transaction summary in the selected blocks. execute takes
 * that raw sum and, when it is positive, divides it by 100 through the shared converter; otherwise
 * it returns zero. Every failure, whether from the repository, the conversion or a missing
 * instance, ends as a failed Result.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepository

internal class GetBalanceUseCaseImpl(
    private val repository: StackTransactionRepository
) : GetBalanceUseCase {
    override suspend fun execute(savingCampaignId: String, blockId: String): Result<Long> {
        return try {
            val balance = calculateBalance(savingCampaignId = savingCampaignId, blockId = blockId)
                .getOrThrow()

            // A sum of 0 or below returns 0; for example, 12345 becomes 123, while -50 becomes 0.
            Result.success(
                if (balance > 0) GetBalanceUseCase.convertToPresentableFormat(balance) else ZERO_BALANCE
            )
        } catch (e:Exception) {
            Result.failure(e)
        }
    }

    private suspend fun calculateBalance(savingCampaignId: String, blockId: String): Result<Long> {
        return try {
            val campaignSummary = repository.getStackSummaryByStackId(savingCampaignId)
            try {
                val stackDetail = campaignSummary.getOrThrow().convertToStackDetailItem()
                // A null instance yields a failed Result naming the campaign rather than a zero
                // balance.
                stackDetail.instance?.let { instance ->
                    // A blank blockId selects all blocks
                    instance.blocks.asSequence()
                        .filter { blockId.isBlank() || it.blockId == blockId }
                        .map { it.transactionSummaryAll }
                        .flatten()
                        .map { it.remainingValue }
                        .sum()
                        .let { Result.success(it) }
                } ?: Result.failure(
                    Exception(
                        "No campaign instance found for campaignId: $savingCampaignId"
                    )
                )
            } catch (e: Exception) {
                Result.failure(Exception("Failed to get balance.", e))
            }

        } catch (e: Exception) {
            Result.failure(Exception("Failed to get balance.", e))
        }
    }
    companion object {
        private const val ZERO_BALANCE = 0L
    }
}
