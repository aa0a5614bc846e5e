/*
 * Runs an image recognition upload through the repository inside viewModelScope, then hands the
 * repository's Result to the caller's callback.
 */
package com.evvorix.neodaysdk.components.stack.imagerecognition.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.stack.imagerecognition.networking.ImageRecognitionInputRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class ImageRecognitionInputViewModel(private val repo: ImageRecognitionInputRepository): ViewModel() {
    fun submission(destination: String,
                   processId: String,
                   filename: String,
                   fileRequestBody: RequestBody,
                   onCompletion: (Result<Boolean>) -> Unit): Job =  viewModelScope.launch {
        // If the ViewModel is cleared before this finishes, the scope is cancelled and
        // onCompletion may never be called. The returned Job lets callers cancel or wait on it.
        val result = repo.submission(destination,
            processId,
            filename,
            fileRequestBody)
        onCompletion(result)
    }
}
