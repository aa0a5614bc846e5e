/*
 * Holds feedback screen state: a feedback value that only this class can set, a Compose flag for
 * an internal feedback view, and observable pairs of a feedback and its container.
 */
package com.evvorix.neodaysdk.components.feedback.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evvorix.neodaysdk.components.feedback.model.Feedback

class FeedbackViewModel : ViewModel() {

    var feedback: Feedback? = null
        private set
    val showInternalFeedbackView: MutableState<Boolean> = mutableStateOf(false)
    val fragmentContainerView = MutableLiveData<Pair<Feedback, FragmentContainerView?>>()

}
