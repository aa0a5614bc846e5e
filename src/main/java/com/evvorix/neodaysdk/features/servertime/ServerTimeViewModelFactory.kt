package com.evvorix.neodaysdk.features.servertime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.features.servertime.repository.ServerTimeRepository

/**
 * Factory for creating ServerTimeViewModel instances, so the ServerTimeRepository can be injected.
 * @param repository The ServerTimeRepository to be used by the ServerTimeViewModel.
 */
internal class ServerTimeViewModelFactory(
    private val repository: ServerTimeRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ServerTimeViewModel(repository) as T
    }
}
