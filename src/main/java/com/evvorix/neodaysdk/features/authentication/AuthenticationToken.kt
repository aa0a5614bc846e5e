/*
 * Holds access and refresh tokens with the access token's absolute expiry time.
 */
package com.evvorix.neodaysdk.features.authentication

import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import org.joda.time.DateTime

data class AuthenticationToken(
    val accessToken: String,
    val accessTokenExpirationDate: DateTime,
    val refreshToken: String
  ) {
    constructor(tokenExchangeResponse: AccessTokenResponse) : this(
      tokenExchangeResponse.accessToken,
      DateTime.now().plusMillis(tokenExchangeResponse.expiresIn),
      tokenExchangeResponse.refreshToken
    )
  }
