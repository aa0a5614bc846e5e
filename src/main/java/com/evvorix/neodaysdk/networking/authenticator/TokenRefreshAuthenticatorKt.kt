/*
 * Reads the Authorization header of the request behind a response.
 */
@file:JvmName("TokenRefreshAuthenticatorKt")

package com.evvorix.neodaysdk.networking.authenticator

import okhttp3.Response

internal val Response.authorizationHeader: String?
    get() = request.header("Authorization")
