/*
 * Loads a saving campaign's balance and transaction history through two use cases, stores each
 * latest result in Compose state the UI can observe, and also passes it to a callback. Both
 * requests run in viewModelScope and return their Job, so they stop when the view model is
 * cleared. State is written only on success, so a failed request leaves the previous balance or
 * history in place.
 */
package com.evvorix.neodaysdk.components.stack.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvorix.neodaysdk.classes.CampaignTransactionHistoryLimit
import com.evvorix.neodaysdk.components.stack.model.TransactionHistory
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCase
import com.evvorix.neodaysdk.components.stack.usecases.GetTransactionHistoryUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StackTransactionViewModel(
    private val getBalanceUseCase: GetBalanceUseCase,
    private val getTransactionHistoryUseCase: GetTransactionHistoryUseCase
) : ViewModel() {

    companion object {
        /**
         * Factory that just forwards both use cases to the constructor.
         */
        fun make(
            getBalanceUseCase: GetBalanceUseCase,
            getTransactionHistoryUseCase: GetTransactionHistoryUseCase
        ): StackTransactionViewModel {
            return StackTransactionViewModel(getBalanceUseCase, getTransactionHistoryUseCase)
        }
    }

    /**
     * Null until the first successful getBalance call.
     */
    val currentBalance: MutableState<Long?> = mutableStateOf<Long?>(null)
    /**
     * Starts empty and is replaced wholesale by each successful history fetch.
     */
    val transactionHistories: MutableState<List<TransactionHistory>> = mutableStateOf<List<TransactionHistory>>(listOf())

    fun getTransactionHistoryForStackInstance(
        savingCampaignId: String?,
        limit: CampaignTransactionHistoryLimit,
        onCompletion: (Result<List<TransactionHistory>>) -> Unit
    ): Job {
        return viewModelScope.launch {
            getTransactionHistoryUseCase.execute(savingCampaignId, limit) {
                try {
                    transactionHistories.value = it.getOrThrow().transactions
                } catch (error: Exception) {
                    onCompletion(Result.failure(error))
                    // Returning from the lambda labelled execute skips the success callback once
                    // the failure has been reported.
                    return@execute
                }
                // The success result hands back the list just stored in state, so the caller and
                // observers see the same list.
                onCompletion(Result.success(transactionHistories.value))
            }
        }
    }

    fun getBalance(
        savingCampaignId: String,
        blockId: String,
        onCompletion: (Result<Long>) -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                val balance = getBalanceUseCase.execute(
                    savingCampaignId = savingCampaignId,
                    blockId = blockId
                ).getOrThrow()
                currentBalance.value = balance
                onCompletion(Result.success(balance))
            } catch (error: Exception) {
                onCompletion(Result.failure(error))
            }
        }
    }
}
