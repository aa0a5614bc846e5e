package com.evvorix.neodaysdk.components.question.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository

/**
 * Factory for creating QuestionnaireViewModel instances, so the QuestionnaireRepository can be
 * injected into the QuestionnaireViewModel.
 * @param repo The QuestionnaireRepository to be used by the QuestionnaireViewModel.
 */
class QuestionnaireViewModelFactory(
    private val repo: QuestionnaireRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, this always builds a QuestionnaireViewModel.
        @Suppress("UNCHECKED_CAST")
        return QuestionnaireViewModel(repo) as T
    }
}
