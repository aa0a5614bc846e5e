/*
 * Contract for submitting a UPRStep for a UPR id, reporting only success or failure to an optional
 * callback.
 */
package com.evvorix.neodaysdk.components.upr.interfaces

import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import kotlin.Result
import kotlinx.coroutines.Job

internal interface UPRParticipating {
    fun participate(
        uprId: String,
        step: UPRStep,
        onCompletion: ((Result<Unit>) -> Unit)? = null
    ): Job
}
