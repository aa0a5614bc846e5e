package com.evvorix.neodaysdk.components.pubsub.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.components.pubsub.repository.PubSubRepository

/**
 * Factory for creating PubSubViewModel instances, so the PubSubRepository can be injected.
 * @param repository The PubSubRepository to be used by the PubSubViewModel.
 */
class PubSubViewModelFactory(
    private val repository: PubSubRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PubSubViewModel(repository) as T
    }
}
