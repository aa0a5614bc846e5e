/*
 * Contract for exchanging a verification code for an access token; unlike the sibling contracts,
 * the completion callback here is required.
 */
package com.evvorix.neodaysdk.components.upr.interfaces

import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import kotlin.Result
import kotlinx.coroutines.Job

internal interface UPRVerifying {
    fun verify(
        code: String,
        onCompletion: (Result<AccessTokenResponse>) -> Unit
    ): Job
}
