/*
 * Binds a code factory to the default titled row; its bottom sheet is one shared value that is not
 * built from the factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.inputmethodfactories.CodeInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class CodeInputMethodButtonView(
  public override val factory: CodeInputMethodFactory,
) : BaseInputMethodButtonView(factory) {
  public override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.CodeInputBottomSheet
}
