/*
 * Keeps a customer's card data and balance as Compose state and loads both in coroutines on
 * viewModelScope. getCustomerCard stores the repository result, and getBalance reads the first
 * stored card's currency to get the stack and block ids it passes to the balance use case.
 * getBalance therefore needs getCustomerCard to have finished first, or it finds no currency.
 * getDefaultDefinition only hands its result to the callback.
 */
package com.evvorix.neodaysdk.components.customercard.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardDefaultDefinitionResponse
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardResponse
import com.evvorix.neodaysdk.components.customercard.repository.CustomerCardRepository
import com.evvorix.neodaysdk.components.customercard.repository.CustomerCardRepositoryImpl
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CustomerCardViewModel(private val repo: CustomerCardRepository, private val getBalanceUseCase: GetBalanceUseCase): ViewModel() {
    /**
     * Replaced on every getCustomerCard call; a failed fetch sets it to null, which also clears
     * activeCard.
     */
    val customerCardResponse: MutableState<CustomerCardResponse?> = mutableStateOf<CustomerCardResponse?>(null)
    val activeCard: CustomerCard?
        get() = customerCardResponse.value?.cards?.firstOrNull()

    /**
     * Null until a balance loads or when the active card has no currency; a failed fetch keeps the
     * previous value.
     */
    val currentBalance: MutableState<Long?> = mutableStateOf<Long?>(null)

    fun getCustomerCard(onCompletion: ((Result<CustomerCardResponse>) -> Unit)? = null): Job = viewModelScope.launch {
        val result = repo.getCustomerCard()
        customerCardResponse.value = result.getOrNull()
        onCompletion?.invoke(result)
    }

    fun getDefaultDefinition(onCompletion: ((Result<CustomerCardDefaultDefinitionResponse>) -> Unit)): Job = viewModelScope.launch {
        val result = repo.getDefaultDefinition()
        onCompletion.invoke(result)
    }

    fun getBalance(onCompletion: ((Result<Long>) -> Unit)? = null): Job = viewModelScope.launch {
        try {
            val currency = activeCard?.cardDefinition?.cardPresentation?.currency
            if (currency != null) {
                // getOrThrow turns a failed use-case result into an exception, so the catch below
                // reports it through the callback.
                val balance = getBalanceUseCase.execute(currency.stackId, currency.blockId).getOrThrow()
                currentBalance.value = balance
                onCompletion?.invoke(Result.success(balance))
            } else {
                // No currency on the active card: no balance to show
                currentBalance.value = null
                // The callback gets 0 here while the state stays null, so callers and the UI see
                // this case differently.
                onCompletion?.invoke(Result.success(0L))
            }
        } catch (error: Exception) {
            onCompletion?.invoke(Result.failure(error))
        }
    }

    companion object{
        fun make(getBalanceUseCase: GetBalanceUseCase, endpointProvider: EndpointProvider, dispatcher: CoroutineDispatcher = Dispatchers.IO) : CustomerCardViewModel {
            // The dispatcher reaches only the repository; coroutines launched here still use
            // viewModelScope's own dispatcher.
            return CustomerCardViewModel(CustomerCardRepositoryImpl.make(endpointProvider, dispatcher), getBalanceUseCase= getBalanceUseCase)
        }
    }
}
