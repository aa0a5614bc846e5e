/*
 * Wraps a QRUPPCInputMethodFactory as an input-method button view. Its bottom sheet is a
 * QRUPPCInputBottomSheet built once from that same factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.QRUPPCInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class QRUPPCInputMethodButtonView(
    override val factory: QRUPPCInputMethodFactory
) : BaseInputMethodButtonView(factory) {

    override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.QRUPPCInputBottomSheet(factory)


}
