/*
 * Turns a stack input method model into a questionnaire button and, on tap, passes the
 * questionnaire id from the model's data to the onShowSurvey callback. When the registry looks
 * this factory up by model, it sets stackInputMethodModel. The id is then parsed again from that
 * model on every click.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.model.QuestionnaireInputData
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.QuestionnaireInputMethodButtonView

class QuestionnaireInputMethodFactory(
    private val onShowSurvey: (String) -> Unit,
    override var stackInputMethodModel: StackInputMethodModel? = null
) : InputMethodFactory, RequireStackInputMethodModel {

    override val title: String
        get() = NDLocalization.translationFor("questionnaire_inputmethod_title")

    override val inputMethodName: String
        get() = systemName

    /**
     * Nothing parsed is cached; each read rebuilds the data from whatever model is currently
     * assigned.
     */
    private val questionnaireInputData: QuestionnaireInputData?
        get() = QuestionnaireInputData(stackInputMethodModel?.data).getOrNull()

    override fun makeButtonView(): InputMethodButtonView {
        return QuestionnaireInputMethodButtonView(this)
    }

    override fun onClick(completion: (Result<DeepLink?>) -> Unit) {
        // A missing model, data or id falls to the failure branch, and completion is called once
        // either way; after success the let block yields Unit, not null, so the elvis does not
        // also fire.
        questionnaireInputData?.questionnaireId?.let { id ->
            onShowSurvey.invoke(id)
            completion.invoke(Result.success(null))
        } ?: completion.invoke(Result.Companion.failure( (Exception("Missing questionnaireId"))))
    }

    companion object {
        const val systemName = "questionnaire-input-method"
    }
}
