package com.evvorix.neodaysdk.components.upr.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModel
import com.evvorix.neodaysdk.components.upr.networking.UPRRepository

/**
 * Factory for creating UPRViewModel instances.
 * We need this factory cause otherwise we cannot inject the UPRRepository into the UPRViewModel.
 * @param repository The UPRRepository to be used by the UPRViewModel.
 */
class UPRViewModelFactory internal constructor(
    private val repository: UPRRepository,
    private val authCoreViewModel: AuthCoreViewModel,
    private val clientId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, this always builds a UPRViewModel, so ask this factory
        // only for UPRViewModel.
        return UPRViewModel(repository, authCoreViewModel, clientId) as T
    }
}
