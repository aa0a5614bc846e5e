/*
 * Wraps a UPPCInputMethodFactory as an input-method button view. Its bottom sheet is a
 * UPPCInputBottomSheet built once from that same factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.UPPCInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class UPPCInputMethodButtonView(
    override val factory: UPPCInputMethodFactory
) : BaseInputMethodButtonView(factory) {

    override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.UPPCInputBottomSheet(factory)


}
