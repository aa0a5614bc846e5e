package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.BaseInputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView

/**
 * Input Method Factory Protocol
 */

interface InputMethodFactory {

    /**
     * Input Method Name
     */
    val inputMethodName: String

    /**
     * Title of Input Method
     */
    val title: String

    /**
     * Build the [InputMethodButtonView] of this input method
     */
    fun makeButtonView(): InputMethodButtonView = BaseInputMethodButtonView(this)

    /**
     * Click handler; does nothing by default.
     * Implement this method for [Result] callback
     */
    fun onClick(completion: (result: Result<DeepLink?>) -> Unit) = Unit
}
