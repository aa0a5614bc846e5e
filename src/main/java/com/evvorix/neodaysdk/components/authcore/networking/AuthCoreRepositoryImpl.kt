/*
 * Implements the repository by passing the body straight to the endpoint inside safeApiCall, which
 * receives the injected dispatcher and yields the Result.
 */
package com.evvorix.neodaysdk.components.authcore.networking

import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher

class AuthCoreRepositoryImpl(private val ioDispatcher: CoroutineDispatcher,
                             private val authCoreEndpoint: AuthCoreEndpoint) :
    AuthCoreRepository {

    override suspend fun getAccessToken(body: HashMap<String, String>): Result<AccessTokenResponse> = safeApiCall(ioDispatcher)  {
        authCoreEndpoint.getAccessToken(body)
    }
}
