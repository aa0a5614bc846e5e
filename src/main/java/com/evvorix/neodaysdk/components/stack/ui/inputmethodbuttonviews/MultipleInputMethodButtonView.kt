/*
 * Binds a factory that covers several input methods to the default titled row, with a bottom sheet
 * listing the given models.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.MultipleInputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class MultipleInputMethodButtonView(
  public override val factory: MultipleInputMethodFactory,
  public var stackInputMethodModels: List<StackInputMethodModel>,
) : BaseInputMethodButtonView(factory) {
  /**
   * The sheet gets the list held at construction; assigning stackInputMethodModels later does not
   * rebuild it.
   */
  public override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.MultipleInputBottomSheet(stackInputMethodModels)
}
