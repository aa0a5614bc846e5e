package com.evvorix.neodaysdk.components.stack.utils

import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel

/**
 * ShowImmediately carries exactly one known input, and ShowMultiple carries two or more.
 */
sealed class InputMethodState {
    /**
     * Show the inputMethod right away
     */
    class ShowImmediately(val input: StackInputMethodModel) : InputMethodState()

    /**
     * Show multiple inputMethods
     */
    class ShowMultiple(val inputs: List<StackInputMethodModel>) : InputMethodState()

    /**
     * Every block has a different set of input methods, so we'll leave it up to the user to decide
     */
    object HandleIndividually : InputMethodState()

    /**
     * No inputMethods available at all
     */
    object NoneAvailable : InputMethodState()
}
