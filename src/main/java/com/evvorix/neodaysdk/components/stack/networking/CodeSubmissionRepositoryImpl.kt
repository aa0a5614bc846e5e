/*
 * Submits a code for a campaign block by wrapping the campaign and block ids in an intention,
 * building the request, and running the endpoint call through safeApiCall on the injected
 * dispatcher, which defaults to IO. The companion make builds the endpoint from an
 * EndpointProvider, so callers do not have to create it themselves.
 */
package com.evvorix.neodaysdk.components.stack.networking

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.stack.repository.CodeSubmissionRepository
import com.evvorix.neodaysdk.components.stack.request.UseUppcRequest
import com.evvorix.neodaysdk.components.stack.request.UseUppcRequest.Intention
import com.evvorix.neodaysdk.components.stack.request.UseUppcRequest.IntentionStack
import com.evvorix.neodaysdk.components.stack.response.UseUppcResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CodeSubmissionRepositoryImpl constructor(
    private val endpoint: CodeSubmissionEndpoint,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CodeSubmissionRepository {

    override suspend fun useUppcCode(
        campaignId: String,
        blockId: String,
        code: String
    ): Result<UseUppcResponse> {
        // The campaign id is sent as the stack id inside the intention.
        val intention = Intention(IntentionStack(stackId = campaignId, blockId = blockId))
        val request = UseUppcRequest(
            code,
            intention
        )
        // The request is built before this point, so only the endpoint call itself runs inside
        // safeApiCall on the dispatcher.
        return safeApiCall(dispatcher) { endpoint.useUppcCode(request) }
    }

    companion object {
        fun make(
            endpointProvider: EndpointProvider,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
        ): CodeSubmissionRepositoryImpl {
            return CodeSubmissionRepositoryImpl(
                endpoint = endpointProvider.create(CodeSubmissionEndpoint::class.java),
                dispatcher = dispatcher
            )
        }
    }
}
