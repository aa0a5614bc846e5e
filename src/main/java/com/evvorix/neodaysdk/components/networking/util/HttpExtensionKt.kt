/*
 * Runs a suspending call on the given dispatcher and returns its value, or any thrown Exception,
 * wrapped in a Result instead of rethrowing it.
 */
@file:JvmName("HttpExtensionKt")

package com.evvorix.neodaysdk.components.networking.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun <T : Any> safeApiCall(dispatcher: CoroutineDispatcher, apiCall: suspend () -> T): Result<T> {
    return withContext(dispatcher) {
        try {
            Result.success(apiCall.invoke())
        } catch (e: Exception) {
            Result.failure<T>(e)
        }

    }
}
