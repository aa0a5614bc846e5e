/*
 * Callbacks reporting a token refresh result: the new token or the error.
 */
package com.evvorix.neodaysdk.classes

import com.evvorix.neodaysdk.features.authentication.AuthenticationToken

interface RefreshTokenBaseListener {
    fun onTokenRefreshed(token : AuthenticationToken)
    fun onTokenRefreshFailed(error : Throwable)
}
