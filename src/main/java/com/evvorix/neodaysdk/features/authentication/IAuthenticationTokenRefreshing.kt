/*
 * Suspending contract exchanging a refresh token and client id for a Result-wrapped token.
 */
package com.evvorix.neodaysdk.features.authentication

interface IAuthenticationTokenRefreshing {

  suspend fun refreshToken(refreshToken: String, clientId: String): Result<AuthenticationToken>
}
