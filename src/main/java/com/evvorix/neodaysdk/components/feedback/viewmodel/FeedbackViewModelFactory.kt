package com.evvorix.neodaysdk.components.feedback.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating FeedbackViewModel instances.
 */
internal class FeedbackViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, this always builds a FeedbackViewModel.
        @Suppress("UNCHECKED_CAST")
        return FeedbackViewModel() as T
    }
}
