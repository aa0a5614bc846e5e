package com.evvorix.neodaysdk.components.userperson

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.components.userperson.networking.UserPersonRepository

/**
 * Factory for creating UserPersonViewModel instances, so the UserPersonRepository can be injected.
 * @param repository The UserPersonRepository to be used by the UserPersonViewModel.
 */
internal class UserPersonViewModelFactory(
    private val repository: UserPersonRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserPersonViewModel(repository) as T
    }
}
