/*
 * Describes the code-entry input method for the stack: a localized title, a button view built from
 * this factory, and the fixed name it is registered under.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.CodeInputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView

internal class CodeInputMethodFactory (override var stackInputMethodModel: StackInputMethodModel? = null): InputMethodFactory, RequireStackInputMethodModel {

    override fun makeButtonView(): InputMethodButtonView = CodeInputMethodButtonView(this)

    override val title: String
        get() = NDLocalization.translationFor("codesubmission_inputmethod_title")

    override val inputMethodName: String
        get() = systemName

    companion object {
        /**
         * Every instance returns this as inputMethodName, whatever its model holds.
         */
        const val systemName = "code-input-method"
    }
}
