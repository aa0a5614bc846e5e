/*
 * Submits a code for a campaign block through the repository and reports the outcome through a
 * callback, running the request in viewModelScope so it stops when the view model is cleared.
 */
package com.evvorix.neodaysdk.components.stack.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvorix.neodaysdk.components.stack.repository.CodeSubmissionRepository
import com.evvorix.neodaysdk.components.stack.response.UseUppcResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CodeSubmissionViewModel(private val repository: CodeSubmissionRepository) :
    ViewModel() {
    fun useUppcCode(
        campaignId: String,
        blockId: String,
        code: String,
        onCompletion: (Result<UseUppcResponse>) -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                // getOrThrow turns a failed Result into an exception, so failures and thrown
                // errors both reach the single catch.
                val result = repository.useUppcCode(campaignId, blockId, code).getOrThrow()
                onCompletion(Result.success(result))
            } catch (error: Exception) {
                onCompletion(Result.failure(error))
            }
        }
    }
}
