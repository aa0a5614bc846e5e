/*
 * Holds the current user's PersonMe as Compose state and loads it through the repository in
 * viewModelScope, raising isRequestingPersonMe during the call and then passing the full Result to
 * an optional callback.
 */
package com.evvorix.neodaysdk.components.userperson

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.userperson.model.PersonMe
import com.evvorix.neodaysdk.components.userperson.networking.UserPersonRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class UserPersonViewModel(
    private val repo: UserPersonRepository,
) : ViewModel() {

    var personMe: PersonMe? by mutableStateOf(null)

    var isRequestingPersonMe: Boolean by mutableStateOf(false)

    fun getUserPersonMe(
        onCompletion: ((Result<PersonMe>) -> Unit)? = null
    ): Job = viewModelScope.launch {
        isRequestingPersonMe = true
        val result = repo.getUserPersonMe()
        // A failed result sets personMe to null and drops any person loaded earlier.
        personMe = result.getOrNull()
        isRequestingPersonMe = false
        onCompletion?.invoke(result)
    }

}
