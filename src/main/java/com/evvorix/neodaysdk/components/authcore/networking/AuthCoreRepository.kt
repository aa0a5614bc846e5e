/*
 * Abstracts the access-token request as a suspend call returning a Result of the response.
 */
package com.evvorix.neodaysdk.components.authcore.networking

import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import java.util.HashMap

interface AuthCoreRepository {
    suspend fun getAccessToken(body: HashMap<String, String>): Result<AccessTokenResponse>
}
