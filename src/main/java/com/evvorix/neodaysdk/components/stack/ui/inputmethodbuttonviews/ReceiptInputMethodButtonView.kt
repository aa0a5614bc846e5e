/*
 * Wraps a ReceiptInputMethodFactory as an input-method button view. Unlike its sibling views, its
 * bottom sheet is the ReceiptScanBottomSheet object, which takes no factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ReceiptInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class ReceiptInputMethodButtonView(
    override val factory: ReceiptInputMethodFactory
) : BaseInputMethodButtonView(factory) {

    override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.ReceiptScanBottomSheet

}
