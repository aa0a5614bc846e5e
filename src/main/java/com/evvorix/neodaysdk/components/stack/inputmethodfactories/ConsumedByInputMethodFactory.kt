/*
 * Supplies the consume-detected input method to the stack UI: the factory exposes a fixed system
 * name, a localized title and input data parsed from its model, and builds its button view by
 * handing that view the factory itself. The title and the input data are computed again on every
 * read, so replacing stackInputMethodModel changes what later reads return.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.model.ConsumedByInputData
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.ConsumedByInputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import com.evvorix.neodaysdk.components.stack.usecases.ConsumedByUseCase
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.CoroutineScope

/**
 * Make [ConsumedByInputMethodButtonView]
 */
internal class ConsumedByInputMethodFactory(
    override var stackInputMethodModel: StackInputMethodModel? = null,
    val scope: CoroutineScope,
    val consumedByUseCase: ConsumedByUseCase,
    val stackTransactionViewModel: StackTransactionViewModel,
    val dataLoadingListener: MutableState<SDKDataLoadingListener?>
) : InputMethodFactory, RequireStackInputMethodModel {

    /**
     * Returned by inputMethodName, so this string identifies the consume-detected input method.
     */
    companion object {
        const val systemName = "consume-detected-input-method"
    }

    /**
     * Rebuilt from the current model's data on each access and never cached. A null model passes
     * null data in, and getOrNull yields null instead of a failure.
     */
    val consumedByInputData: ConsumedByInputData?
        get() {
            return ConsumedByInputData(stackInputMethodModel?.data).getOrNull()
        }

    /**
     * The translation lookup runs on each read, so the title follows whatever NDLocalization
     * returns at that moment.
     */
    override val title: String
        get() {
            return NDLocalization.translationFor("campaign_detail_loyalty_currency_input_title")
        }

    /**
     * The view receives this factory rather than copies of its values, so anything it needs from
     * the model or the constructor values has to be reached through this reference.
     */
    override fun makeButtonView(): InputMethodButtonView {
        return ConsumedByInputMethodButtonView(this)
    }

    override val inputMethodName: String get() {
        return systemName
    }
}
