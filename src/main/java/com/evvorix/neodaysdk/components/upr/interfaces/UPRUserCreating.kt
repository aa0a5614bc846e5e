/*
 * Contract for creating a user without arguments; the optional callback receives the creation
 * response.
 */
package com.evvorix.neodaysdk.components.upr.interfaces

import com.evvorix.neodaysdk.components.upr.classes.UPRCreateUserResponse
import kotlin.Result
import kotlinx.coroutines.Job

internal interface UPRUserCreating {
    fun createUser(
        onCompletion: ((Result<UPRCreateUserResponse>) -> Unit)? = null
    ): Job
}
