/*
 * Contract exposing the authentication token as a Flow whose values may be null.
 */
package com.evvorix.neodaysdk.features.authentication

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface IAuthenticationTokenRetrieving {

  fun retrieveToken(context: Context): Flow<AuthenticationToken?>

}
