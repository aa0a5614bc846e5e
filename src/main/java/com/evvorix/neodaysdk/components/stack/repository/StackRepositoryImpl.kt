/*
 * Wraps the calls of the stack networking endpoint so that each one returns a Kotlin Result. Every
 * method hands its endpoint call and the injected dispatcher to safeApiCall. Query methods then
 * unwrap the response into its payload field. Claim and delete drop the response body and report
 * only whether the call succeeded. Summary queries also send the raw values of the supported
 * grouped campaign types.
 */
package com.evvorix.neodaysdk.components.stack.repository

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.stack.model.StackSummary
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.networking.StackEndpoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Both dependencies are fixed at construction, and no other state is kept, so calls on one
 * instance share nothing but the dispatcher and endpoint.
 */
class StackRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val endpoint: StackEndpoint
) : StackRepository {

    override suspend fun getStackCounterNumber(stackId: String): Result<String> {
        return safeApiCall(
            dispatcher = dispatcher,
            apiCall = {
                endpoint.getStackCounterNumber(stackId)
            }
        ).runCatching {
            // getOrThrow rethrows a failed call's exception and runCatching turns it back into a
            // failure, so callers get the original error; on success only the response's count
            // field is passed on.
            getOrThrow().count
        }
    }

    /**
     * The group-type list is rebuilt from the back-office configuration on every call rather than
     * cached here.
     */
    override suspend fun getStackSummaries(): Result<ArrayList<StackSummary>> {
        return safeApiCall(
            dispatcher = dispatcher,
            apiCall = {
                endpoint.getStackSummaries(getStackSummariesGroupTypes())
            }
        ).runCatching {
            getOrThrow().result
        }
    }

    /**
     * Unlike the summary queries, the template request sends no group-type filter.
     */
    override suspend fun getStackTemplates(): Result<ArrayList<StackTemplate>> {
        return safeApiCall(
            dispatcher = dispatcher,
            apiCall = {
                endpoint.getStacks()
            }
        ).runCatching {
            getOrThrow().result
        }
    }

    /**
     * Same unwrapping as the other queries, but the payload is a single summary chosen by stack
     * id.
     */
    override suspend fun getStackSummaryByStackId(stackId: String): Result<StackSummary> {
        return safeApiCall(
            dispatcher = dispatcher,
            apiCall = {
                endpoint.getStackSummaryByStackId(stackId, getStackSummariesGroupTypes())
            }
        ).runCatching {
            getOrThrow().result
        }
    }

    override suspend fun getStackSummaryByStackInstanceId(stackInstanceId: String): Result<StackSummary> {
        return safeApiCall(
            dispatcher = dispatcher,
            apiCall = {
                endpoint.getStackSummaryByStackInstanceId(stackInstanceId, getStackSummariesGroupTypes())
            }
        ).runCatching {
            getOrThrow().result
        }
    }

    /**
     * The response body is ignored, and the caller only learns true on success or the call's
     * exception on failure.
     */
    override suspend fun claimStackInstance(stackInstanceId: String): Result<Boolean> {
        safeApiCall(
            dispatcher = dispatcher,
            apiCall = {
                endpoint.claimStackInstance(stackInstanceId)
            }
        ).onSuccess {
            // Because onSuccess is inline, this return leaves claimStackInstance itself, so the
            // also block below runs only for a failed Result.
            return Result.success(true)
        }.also {
            // Only failures reach here, so exceptionOrNull holds the call's exception and the
            // non-null assertion does not throw.
            return Result.failure(it.exceptionOrNull()!!)
        }
    }

    /**
     * Follows the same early-return pattern as claimStackInstance, passing on the same
     * true-or-exception outcome.
     */
    override suspend fun deleteStackInstance(stackInstanceId: String): Result<Boolean> {
        safeApiCall(
            dispatcher = dispatcher,
            apiCall = {
                endpoint.deleteStackInstance(stackInstanceId)
            }
        ).onSuccess {
            return Result.success(true)
        }.also {
            return Result.failure(it.exceptionOrNull()!!)
        }
    }

    // Raw values of the grouped campaign types the back office supports
    private fun getStackSummariesGroupTypes(): List<String> {
        return BackOfficeNonSuppliedConfig.supportedGroupedCampaignTypes.map { it.rawValue }
    }

    companion object {
        /**
         * Dispatchers.IO is the default, and callers such as tests can pass another dispatcher,
         * while the endpoint is always obtained from the provider for the StackEndpoint interface.
         */
        fun make(
            endpointProvider: EndpointProvider,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
        ):StackRepositoryImpl {
            return StackRepositoryImpl(dispatcher, endpointProvider.create(StackEndpoint::class.java))
        }
    }
}
