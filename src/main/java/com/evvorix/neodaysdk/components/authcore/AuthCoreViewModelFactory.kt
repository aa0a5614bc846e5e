package com.evvorix.neodaysdk.components.authcore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.components.authcore.networking.AuthCoreRepository

/**
 * Factory for creating AuthCoreViewModel instances, so the AuthCoreRepository can be injected.
 * @param repository The AuthCoreRepository to be used by the AuthCoreViewModel.
 */
class AuthCoreViewModelFactory(
    private val repository: AuthCoreRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthCoreViewModel(repository) as T
    }
}
