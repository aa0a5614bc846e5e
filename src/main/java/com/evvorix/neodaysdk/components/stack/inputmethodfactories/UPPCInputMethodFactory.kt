/*
 * Describes the UPPC input method with a localized code-submission title, a button view built
 * around this factory and the name "uppc-input-method" for lookups. The stackInputMethodModel the
 * registry assigns is held but not read in this class.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.UPPCInputMethodButtonView

class UPPCInputMethodFactory (override var stackInputMethodModel: StackInputMethodModel? = null): InputMethodFactory,
    RequireStackInputMethodModel {

    override val title: String
        get() = NDLocalization.translationFor("codesubmission_inputmethod_title")

    override val inputMethodName: String
        get() = systemName

    override fun makeButtonView(): InputMethodButtonView {
        return UPPCInputMethodButtonView(this)
    }

    companion object {
        /**
         * inputMethodName returns this constant, so the name always matches the lookup key.
         */
        const val systemName = "uppc-input-method"
    }
}
