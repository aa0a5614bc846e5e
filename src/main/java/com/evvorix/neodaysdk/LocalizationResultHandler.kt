/*
 * Records the outcome of a translations request in a shared Ref.ObjectRef, so whoever holds that
 * reference can read it.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.util.exceptionOr

import kotlin.jvm.internal.Ref

internal class LocalizationResultHandler(private val localizationResult: Ref.ObjectRef<Result<Boolean>>) : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
        if (result.isSuccess) {
            // Any success value is dropped, and only the fact of success is kept.
            localizationResult.element = Result.success(true)
        } else {
            // A failure is stored as a failure, with the generic translations error as the
            // fallback argument.
            localizationResult.element = Result.failure(result.exceptionOr(Exception("Error when getting translations")))
        }
    }
}
