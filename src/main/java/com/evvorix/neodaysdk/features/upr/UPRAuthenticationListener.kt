/*
 * Callback that receives the token produced when UPR authentication completes.
 */
package com.evvorix.neodaysdk.features.upr

import com.evvorix.neodaysdk.features.authentication.AuthenticationToken

interface UPRAuthenticationListener {
    fun onAuthenticated(authenticationToken: AuthenticationToken)
}
