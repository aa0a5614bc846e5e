/*
 * Repository contract over the UPR endpoints that hands each outcome back wrapped in a Result, so
 * callers branch on success or failure.
 */
package com.evvorix.neodaysdk.components.upr.networking

import com.evvorix.neodaysdk.components.upr.classes.UPR
import com.evvorix.neodaysdk.components.upr.classes.UPRCreateUserResponse
import com.evvorix.neodaysdk.components.upr.classes.UPRResendVerificationCodeResponse
import com.evvorix.neodaysdk.components.upr.classes.UPRUserCreateRequestBody
import com.evvorix.neodaysdk.components.upr.classes.UPRValidateRequestBody
import kotlin.Result

internal interface UPRRepository{

    suspend fun getUserFlow(uprId: String): Result<UPR>

    /**
     * The Any payload mirrors the untyped validate response of the endpoint.
     */
    suspend fun verify(uprId: String, body: UPRValidateRequestBody): Result<Any>

    suspend fun createUser(
        uprId: String, body: UPRUserCreateRequestBody
    ): Result<UPRCreateUserResponse>

    /**
     * Takes a bare username; building the request body is left to the implementation.
     */
    suspend fun resendVerificationCode(username: String): Result<UPRResendVerificationCodeResponse>
}
