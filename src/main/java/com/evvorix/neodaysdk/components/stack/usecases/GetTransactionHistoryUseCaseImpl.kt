/*
 * Finds the instance ID of a saving campaign, loads the transaction history for that instance, and
 * returns the entries through a callback instead of a return value. An explicit campaign ID must
 * point to a SAVING stack. With no ID, the first SAVING summary is used. Only the first history
 * block is read. Its grouped consumptions and its plain transactions are merged, sorted newest
 * first and cut to the requested limit. Every failure, whether a repository error or missing data,
 * is caught and passed to onCompletion as Result.failure.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.classes.CampaignTransactionHistoryLimit
import com.evvorix.neodaysdk.components.stack.model.StackTransaction
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.TransactionHistory
import com.evvorix.neodaysdk.components.stack.repository.StackTransactionRepository

internal class GetTransactionHistoryUseCaseImpl(
    private val repository: StackTransactionRepository,
) : GetTransactionHistoryUseCase {

    override suspend fun execute(
        savingCampaignId: String?,
        limit: CampaignTransactionHistoryLimit,
        onCompletion: (Result<GetTransactionHistoryData>) -> Unit
    ) {

        try {
            // getOrThrow turns a failed lookup into an exception, so the catch below reports it
            // through the same callback.
            val instanceId = getSavingCampaignInstanceId(savingCampaignId).getOrThrow()
            getTransactionHistories(instanceId, limit, onCompletion)
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }
    }

    private suspend fun getSavingCampaignInstanceId(savingCampaignId: String?): Result<String> {
        return try {
            // With an ID, the stack's template type must resolve to SAVING, and only the ID of its
            // first instance is used.
            savingCampaignId?.let { id ->
                val summary = repository.getStackSummaryByStackId(id).getOrThrow()
                val isSavingType = StackType.from(summary.stackTemplate.type) == StackType.SAVING
                if (isSavingType) {
                    summary.stackInstances.firstOrNull()?.stackInstanceId?.let {
                        Result.success(it)
                    } ?: Result.failure(Exception("Unable to find savingCampaignInstanceId for savingCampaignId: $id."))
                } else {
                    Result.failure(Exception("No StackSummary found."))
                }
            } ?: run {
                // If savingCampaignId is null, we fetch the first campaign with type SAVING
                val summary =
                    repository.getStackSummariesByType(StackType.SAVING).getOrThrow().firstOrNull()
                // With a null ID, both an empty summary list and a summary without instances end
                // in failure.
                summary?.stackInstances?.firstOrNull()?.stackInstanceId?.let {
                    Result.success(it)
                } ?: Result.failure(Exception("Unable to find savingCampaignInstanceId ."))

            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun getTransactionHistories(
        savingCampaignInstanceId: String,
        limit: CampaignTransactionHistoryLimit,
        onCompletion: (Result<GetTransactionHistoryData>) -> Unit
    ) {

        try {
            val result = repository.getTransactionHistoryForStackInstance(savingCampaignInstanceId).getOrThrow()

            // Only the first block supplies the instruction and the transactions, and any other
            // blocks are ignored.
            result.blocks.firstOrNull()?.let {
                onCompletion(
                    Result.success(GetTransactionHistoryData(
                        it.instruction,
                        getTransactionHistory(it.transactions, limit)
                    ))
                )
            } ?: run {
                onCompletion(Result.failure(Exception("No block found.")))
            }
        } catch (e: Exception) {
            onCompletion(Result.failure(e))
        }

    }

    private fun getTransactionHistory(
        transactions: List<StackTransaction>,
        limit: CampaignTransactionHistoryLimit
    ): List<TransactionHistory> {
        val transactionHistories = mutableListOf<TransactionHistory>()

        // Group Consumption objects by extendedFrom
        val groupedConsumptions = transactions.flatMap { it.consumptions }
            .groupBy { it.extendedFrom }

        // Aggregate values for each group of Consumption objects
        val aggregatedConsumptions = groupedConsumptions.mapNotNull { (_, consumptions) ->
            val totalValue = consumptions.sumOf { it.value }
            // apply writes the total into the first consumption of each group, which changes that
            // object inside the source transaction. For example, two consumptions with the same
            // extendedFrom and values 2 and 3 become one entry with value 5, keeping the first
            // one's ID, reason and date.
            consumptions.firstOrNull()?.apply {
                value = totalValue
            }
        }

        // Map aggregated Consumption to TransactionHistory
        val consumptionHistories = aggregatedConsumptions.map {
            TransactionHistory(
                id = it.consumptionId,
                value = it.value,
                reason = it.reason,
                date = it.created,
                isConsumed = true
            )
        }

        // Map StackTransaction to TransactionHistory
        val stackTransactionHistories = transactions.map {
            TransactionHistory(
                id = it.transactionId,
                value = it.value,
                reason = it.reason,
                date = it.created,
                isConsumed = false
            )
        }

        // Consumption entries are placed before transaction entries. Because sortByDescending is
        // stable, entries with equal dates keep this order.
        transactionHistories.addAll(consumptionHistories + stackTransactionHistories)

        if (transactionHistories.size > 1) {
            transactionHistories.sortByDescending { it.date }
        }
        // Last keeps the first count entries, which are the newest ones. If count exceeds the list
        // size, the whole list is returned.
        return when (limit) {
            is CampaignTransactionHistoryLimit.Last -> transactionHistories.take(limit.count)
            is CampaignTransactionHistoryLimit.ShowAll -> transactionHistories
        }
    }
}
