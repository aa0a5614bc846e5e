/*
 * Implements UPRRepository by running each UPREndpoint call through safeApiCall on the injected
 * dispatcher, which produces the Result each method returns. The return types are inferred from
 * safeApiCall, so they have to line up with the Result types the interface declares.
 */
package com.evvorix.neodaysdk.components.upr.networking

import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.upr.classes.UPRUserCreateRequestBody
import com.evvorix.neodaysdk.components.upr.classes.UPRValidateRequestBody
import kotlinx.coroutines.CoroutineDispatcher

internal class UPRRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val endpoint: UPREndpoint
) : UPRRepository {

    override suspend fun getUserFlow(uprId: String) = safeApiCall(dispatcher) {
        endpoint.getUserFlow(uprId)
    }

    override suspend fun verify(uprId: String, body: UPRValidateRequestBody) = safeApiCall(dispatcher) {
        endpoint.verify(uprId, body)
    }

    override suspend fun createUser(
        uprId: String,
        body: UPRUserCreateRequestBody
    ) = safeApiCall(dispatcher) {
        endpoint.createUser(uprId, body)
    }

    override suspend fun resendVerificationCode(username: String) = safeApiCall(dispatcher) {
        // Puts the username into the single-key map that the endpoint sends as the JSON body.
        endpoint.resendVerificationCode(mapOf("username" to username))
    }
}
