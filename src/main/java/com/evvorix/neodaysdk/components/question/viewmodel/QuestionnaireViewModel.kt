/*
 * Keeps questionnaire screen state and looks up one reservation by id in viewModelScope. The
 * repository's Result goes to an optional callback, and the returned Job lets callers cancel or
 * join the lookup.
 */
package com.evvorix.neodaysdk.components.question.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QuestionnaireViewModel(
    private val repo: QuestionnaireRepository,
) : ViewModel() {

    private val _questionnaireId: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Compose state that starts out pointing at the private holder. Assigning a new LiveData
     * notifies Compose readers, but setting a value inside the LiveData does not.
     */
    var questionnaireId: MutableLiveData<String> by mutableStateOf(_questionnaireId)

    val fragmentContainerView: MutableLiveData<Pair<String, FragmentContainerView>> =
        MutableLiveData<Pair<String, FragmentContainerView>>()

    /**
     * Because viewModelScope dispatches on the main thread, the callback runs there after the
     * repository returns, so it can touch the UI.
     */
    fun getQuestionnaireReservationById(questionnaireId: String, onCompletion: ((Result<QuestionnaireReservation?>) -> Unit)? = null): Job = viewModelScope.launch{
        val result = repo.getQuestionnaireReservationById(questionnaireId)
        onCompletion?.invoke(result)
    }
}
