package com.evvorix.neodaysdk.components.stack.ui.bottomsheets

import com.evvorix.neodaysdk.components.stack.imagerecognition.ui.ImageRecognitionInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ButtonInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ConsumedByInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.QRUPPCInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.QuestionnaireInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.UPPCInputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel

/**
 * Closed set of bottom sheets the stack detail screen can show. Because it is sealed, a `when`
 * over it can be exhaustive, so adding a subclass makes each such `when` handle it. Objects carry
 * no data; classes carry what their sheet is built from.
 */
sealed class StackDetailBottomSheet {

    /** show modalbottomheet with terms data */
    object TermsBottomSheet : StackDetailBottomSheet()

    /** show modalbottomheet with UPPCInputMethodFactory data */
    class UPPCInputBottomSheet(val inputMethodFactory: UPPCInputMethodFactory) : StackDetailBottomSheet()

    /** show modalbottomheet with QRUPPCInputMethodFactory data */
    internal class QRUPPCInputBottomSheet(val inputMethodFactory: QRUPPCInputMethodFactory) : StackDetailBottomSheet()

    /** show modalbottomheet with ConsumedByInputMethodFactory data */
    internal class ConsumedByInputBottomSheet(val inputMethodFactory: ConsumedByInputMethodFactory) : StackDetailBottomSheet()

    /**
     * show modalbottomheet for receipt scanning; it carries no data, so one shared instance serves
     * every use.
     */
    object ReceiptScanBottomSheet: StackDetailBottomSheet()

    /** show modalbottomheet with CodeInputMethodFactory data */
    object CodeInputBottomSheet: StackDetailBottomSheet()

    /** show modalbottomheet with MultipleInputMethodFactory data */
    class MultipleInputBottomSheet(val inputs: List<StackInputMethodModel>) : StackDetailBottomSheet()

    /** show modalbottomheet with ImageRecognitionInput data */
    internal class ImageRecognitionInputBottomSheet(val inputMethodFactory: ImageRecognitionInputMethodFactory) : StackDetailBottomSheet()

    /** show modalbottomheet with ButtonInputMethodFactory data */
    internal class ButtonInputBottomSheet(val inputMethodFactory: ButtonInputMethodFactory) : StackDetailBottomSheet()

    /** show modalbottomheet with QuestionnaireInputMethodFactory data */
    class QuestionnaireInputBottomSheet(val inputMethodFactory: QuestionnaireInputMethodFactory) : StackDetailBottomSheet()
}
