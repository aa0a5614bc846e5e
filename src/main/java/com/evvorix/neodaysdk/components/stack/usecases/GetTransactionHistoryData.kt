/*
 * Pairs an instruction text with the transaction history list delivered to callers.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.model.TransactionHistory

data class GetTransactionHistoryData(
    val instruction: String,
    val transactions: List<TransactionHistory>
)
