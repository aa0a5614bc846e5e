/*
 * Suspending contract for deleting a stored authentication token using a Context.
 */
package com.evvorix.neodaysdk.features.authentication

import android.content.Context

interface IAuthenticationTokenDeleting {

  suspend fun deleteToken(context: Context)
}
