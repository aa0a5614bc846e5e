/*
 * Contract for loading a UPR by its id; the returned Job lets callers cancel or await the load,
 * and the callback is optional.
 */
package com.evvorix.neodaysdk.components.upr.interfaces

import com.evvorix.neodaysdk.components.upr.classes.UPR
import kotlin.Result
import kotlinx.coroutines.Job

internal interface UPRFetching {
    fun fetchUPRFor(uprId: String, onCompletion: ((Result<UPR>) -> Unit)? = null): Job
}
