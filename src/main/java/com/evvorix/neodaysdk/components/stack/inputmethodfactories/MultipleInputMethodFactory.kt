/*
 * Groups several stack input methods behind one entry. The factory keeps a list of models, gives a
 * fixed system name and a localized title, and builds a single button view that receives both the
 * factory and that list.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.MultipleInputMethodButtonView

/**
 * Make [MultipleInputMethodButtonView]
 */
internal class MultipleInputMethodFactory(
    var stackInputMethodModels: List<StackInputMethodModel> = emptyList()
) : InputMethodFactory {

    /**
     * Returned by inputMethodName, so this string identifies this grouped input method.
     */
    companion object {
        const val systemName = "multiple-input-methods"
    }

    override val title: String
        get() {
            return NDLocalization.translationFor("campaign_multiple_inputmethods_title")
        }

    /**
     * The list held at build time, possibly the default empty one, is passed together with the
     * factory.
     */
    override fun makeButtonView(): InputMethodButtonView {
        return MultipleInputMethodButtonView(
            factory = this,
            stackInputMethodModels = stackInputMethodModels
        )
    }

    override val inputMethodName: String get() {
        return systemName
    }


}
