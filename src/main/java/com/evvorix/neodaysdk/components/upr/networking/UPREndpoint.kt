/*
 * Retrofit declarations for the user-profile-requirement HTTP API: fetching a flow, validating it,
 * creating a user and requesting a magic-link verification code. Every function suspends and
 * returns the body type directly, so Retrofit throws on a non-2xx response instead of returning a
 * Response wrapper.
 */
package com.evvorix.neodaysdk.components.upr.networking

import com.evvorix.neodaysdk.components.upr.classes.UPR
import com.evvorix.neodaysdk.components.upr.classes.UPRCreateUserResponse
import com.evvorix.neodaysdk.components.upr.classes.UPRResendVerificationCodeResponse
import com.evvorix.neodaysdk.components.upr.classes.UPRUserCreateRequestBody
import com.evvorix.neodaysdk.components.upr.classes.UPRValidateRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface UPREndpoint {

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL carries.
     */
    @GET("/api/1/user-profile-requirement/user-flow/{uprId}")
    suspend fun getUserFlow(@Path("uprId") uprId: String): UPR

    /**
     * Declared as Any, so the validate response body is not mapped to a specific model.
     */
    @POST("/api/1/user-profile-requirement/user-flow/{uprId}/validate")
    suspend fun verify(
        @Path("uprId") uprId: String,
        @Body body: UPRValidateRequestBody,
    ): Any

    @POST("/api/1/user-profile-requirement/user-flow/{uprId}/user-create")
    suspend fun createUser(
        @Path("uprId") uprId: String,
        @Body body: UPRUserCreateRequestBody,
    ): UPRCreateUserResponse

    @POST("/api/1/magic-link/verification/request")
    suspend fun resendVerificationCode(
        @Body body: Map<String, String> // { "username": <username> }
    ): UPRResendVerificationCodeResponse
}
