/*
 * Supplies the participation-limit input method: a fixed system name, input data parsed from the
 * model's data on each read, and a button view built around the factory itself. Unlike the other
 * factories here, it has no default model, so callers must pass one, even if null, and its title
 * does no localization lookup.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.stack.model.ParticipationLimitInputData
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.ParticipationLimitInputMethodView

/**
 * Make [ParticipationLimitInputMethodView]
 */
internal class ParticipationLimitInputMethodFactory(override var stackInputMethodModel: StackInputMethodModel?) :
    InputMethodFactory, RequireStackInputMethodModel {

    companion object {
        const val systemName = "participation-limit-input-method"
    }

    val participationLimitInputData: ParticipationLimitInputData?
        get() {
            return ParticipationLimitInputData(stackInputMethodModel?.data).getOrNull()
        }

    override fun makeButtonView(): InputMethodButtonView {
        return ParticipationLimitInputMethodView(this)
    }

    override val inputMethodName: String get() {
        return systemName
    }

    override val title: String
        get() {
            return ""
        }
}
