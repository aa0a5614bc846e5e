/*
 * Suspending contract for persisting an authentication token using a Context.
 */
package com.evvorix.neodaysdk.features.authentication

import android.content.Context

interface IAuthenticationTokenStoring {

  suspend fun store(token: AuthenticationToken, context: Context)
}
