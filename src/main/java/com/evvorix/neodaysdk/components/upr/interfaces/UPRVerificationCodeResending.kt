/*
 * Contract for requesting a new verification code for a username; the optional callback receives
 * the resend response, and the Job allows cancellation.
 */
package com.evvorix.neodaysdk.components.upr.interfaces

import com.evvorix.neodaysdk.components.upr.classes.UPRResendVerificationCodeResponse
import kotlin.Result
import kotlinx.coroutines.Job

internal interface UPRVerificationCodeResending {
    fun resendVerificationCode(
        username: String,
        onCompletion: ((Result<UPRResendVerificationCodeResponse>) -> Unit)? = null
    ): Job
}
