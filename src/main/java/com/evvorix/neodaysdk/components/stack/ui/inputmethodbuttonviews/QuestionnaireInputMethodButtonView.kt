/*
 * Wraps a QuestionnaireInputMethodFactory as an input-method button view. Its bottom sheet is a
 * QuestionnaireInputBottomSheet built once from that same factory, at construction.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.QuestionnaireInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class QuestionnaireInputMethodButtonView(
    override val factory: QuestionnaireInputMethodFactory
) : BaseInputMethodButtonView(factory) {

    override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.QuestionnaireInputBottomSheet(factory)


}
