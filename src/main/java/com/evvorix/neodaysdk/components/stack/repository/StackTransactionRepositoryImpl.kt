package com.evvorix.neodaysdk.components.stack.repository

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.stack.model.StackSummary
import com.evvorix.neodaysdk.components.stack.model.stackType
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.networking.StackTransactionEndpoint
import com.evvorix.neodaysdk.components.stack.response.StackTransactionsResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * @param stackTransactionEndpoint The API service for stack transaction related operations.
 * @param dispatcher The CoroutineDispatcher to run the operations on.
 */
internal class StackTransactionRepositoryImpl(
    private val stackTransactionEndpoint: StackTransactionEndpoint,
    private val dispatcher: CoroutineDispatcher,
) : StackTransactionRepository {

    /**
     * This function retrieves the transaction history for a specific stack instance from the backend API.
     * It returns a `Result` which encapsulates either the resulting data or the error that occurred.
     *
     * @param stackInstanceId The stack instance id to retrieve the data for.
     * @return A `Result` which will contain the StackTransactionsResult object if the operation was successful,
     *         or an exception if there was an error.
     */
    override suspend fun getTransactionHistoryForStackInstance(stackInstanceId: String): Result<StackTransactionsResult> {
        val response =
            safeApiCall(dispatcher) {
                stackTransactionEndpoint.getTransactions(stackInstanceId)
            }
        return try {
            // getOrThrow rethrows any failure captured by safeApiCall, and the catch turns it back
            // into Result.failure, so callers receive a Result either way.
            Result.success(response.getOrThrow().result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches the summary of a single stack.
     *
     * @param stackId The ID of the stack [String]
     * @return A `Result` containing a `StackSummary` object if the request was successful,
     *         or an exception if an error occurred.
     */
    override suspend fun getStackSummaryByStackId(stackId: String): Result<StackSummary> {
        val response =
            safeApiCall(dispatcher) {
                // The same group types as the list query are sent, so one stack is looked up under
                // the same grouping rules.
                stackTransactionEndpoint.getStackSummaryByStackId(stackId, getStackSummariesGroupTypes())
            }
        return try {
            Result.success(response.getOrThrow().result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches a summary of all stacks of a specified type.
     *
     * @param type The type of stacks to retrieve [StackType].
     * @return A [Result] containing a list of `StackSummary` objects for the specified type if the request was successful,
     *         or an exception if an error occurred.
     */
    override suspend fun getStackSummariesByType(type: StackType): Result<List<StackSummary>> {
        val response =
            safeApiCall(dispatcher) {
                // Every summary for the supported group types is fetched, whatever type was asked
                // for.
                stackTransactionEndpoint.getStackSummaries(getStackSummariesGroupTypes())
            }
        return try {
            val stacks = response.getOrThrow().result

            // Type filtering happens here on the client, since the request carries no type; if no
            // summary's template maps to the given type, the result is an empty list rather than a
            // failure.
            Result.success(stacks.filter { it.stackTemplate.stackType == type })
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Rebuilt from BackOfficeNonSuppliedConfig on every call, so each request reflects the current
     * supported grouped campaign types, sent as their raw values.
     */
    private fun getStackSummariesGroupTypes(): List<String> =
        BackOfficeNonSuppliedConfig
            .supportedGroupedCampaignTypes
            .map { it.rawValue }

    companion object {
        /**
         * Creates an instance of `StackTransactionRepository` with the specified endpoint provider.
         *
         * It uses a CoroutineDispatcher for managing the operation context, by default it uses the Dispatchers.IO.
         *
         * @param endpointProvider The provider used to create the stack transaction endpoint.
         * @param dispatcher The CoroutineDispatcher to run the operations.
         * @return An instance of `StackTransactionRepository` to interact with the stack API.
         */
        fun make(
            endpointProvider: EndpointProvider,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ): StackTransactionRepositoryImpl {
            // The endpoint is created once here and reused for every call on this repository.
            return StackTransactionRepositoryImpl(
                endpointProvider.create(StackTransactionEndpoint::class.java),
                dispatcher
            )
        }
    }
}
