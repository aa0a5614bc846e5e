/*
 * Contract for reading stack summaries filtered by StackType or looked up by stack id, plus the
 * transaction history of one stack instance, each wrapped in a Result.
 */
package com.evvorix.neodaysdk.components.stack.repository

import com.evvorix.neodaysdk.components.stack.model.StackSummary
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.response.StackTransactionsResult

interface StackTransactionRepository {
    suspend fun getStackSummariesByType(type: StackType): Result<List<StackSummary>>

    suspend fun getStackSummaryByStackId(stackId: String): Result<StackSummary>

    suspend fun getTransactionHistoryForStackInstance(stackInstanceId: String): Result<StackTransactionsResult>
}
