package com.evvorix.neodaysdk.features.authentication.networking

import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint

/**
 * Interface on making the request on Authentication endpoints.
 */
interface AuthenticationRequest {

    /**
     * Gets the authentication token from the [authEndpoint].
     *
     * @param authEndpoint The [CustomerAuthenticationEndpoint] to request
     * @return Result<String>
     */
    suspend fun authenticate(
        authEndpoint: CustomerAuthenticationEndpoint
    ): Result<String>
}
