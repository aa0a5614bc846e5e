/*
 * Supplies the QR UPPC input method for the stack: a fixed system name, a title translated on each
 * read, and a button view that receives this factory. It keeps the model through
 * RequireStackInputMethodModel but reads nothing from it here and does no input-data parsing.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.QRUPPCInputMethodButtonView

/**
 * Make [QRUPPCInputMethodButtonView]
 */
internal class QRUPPCInputMethodFactory(override var stackInputMethodModel: StackInputMethodModel? = null) :
    InputMethodFactory, RequireStackInputMethodModel {

    /**
     * Returned by inputMethodName, so this string identifies the QR UPPC input method.
     */
    companion object {
        const val systemName = "qr-uppc-input-method"
    }

    override val title: String
        get() {
            return NDLocalization.translationFor("codesubmission_inputmethod_title")
        }

    /**
     * The view gets this factory, from which it can reach the model.
     */
    override fun makeButtonView(): InputMethodButtonView {
        return QRUPPCInputMethodButtonView(this)
    }

    override val inputMethodName: String get() {
        return systemName
    }
}
