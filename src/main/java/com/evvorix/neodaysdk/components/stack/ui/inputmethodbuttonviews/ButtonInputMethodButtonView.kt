/*
 * Binds a button factory to the default titled row and pairs it with a button input bottom sheet
 * built from that same factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ButtonInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class ButtonInputMethodButtonView(
  public override val factory: ButtonInputMethodFactory,
) : BaseInputMethodButtonView(factory) {
  public override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.ButtonInputBottomSheet(factory)
}
