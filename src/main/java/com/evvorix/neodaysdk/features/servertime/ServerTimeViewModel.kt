/*
 * Holds the latest server time as Compose state and fetches it through the repository inside
 * viewModelScope. Each call returns the launched Job. A failed fetch leaves the stored value as it
 * was and only passes the error to the callback, if one was given.
 */
package com.evvorix.neodaysdk.features.servertime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.features.servertime.repository.ServerTimeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ServerTimeViewModel internal constructor(
    private val serverTimeRepository: ServerTimeRepository,
) : ViewModel() {

    val serverDateTime: MutableState<ServerDateTime?> = mutableStateOf(null)

    fun getServerTime(onCompletion: ((Result<ServerDateTime>) -> Unit)? = null): Job {
        return viewModelScope.launch {
            // A cached value is only reused when there is a callback to deliver it to
            if (serverDateTime.value != null && onCompletion != null) {
                onCompletion(Result.success(serverDateTime.value!!))
                return@launch
            }

            val result = serverTimeRepository.getServerTime()
            try {
                // getOrThrow rethrows a repository failure so that the catch forwards it. The
                // device offset inside ServerDateTime is measured here, when the response is
                // handled.
                serverDateTime.value = ServerDateTime(result.getOrThrow())
                onCompletion?.invoke(Result.success(serverDateTime.value!!))
            } catch (e: Exception) {
                onCompletion?.invoke(Result.failure(e))
            }
        }
    }
}
