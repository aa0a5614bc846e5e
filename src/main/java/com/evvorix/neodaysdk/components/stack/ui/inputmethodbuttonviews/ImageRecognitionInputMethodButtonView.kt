/*
 * Binds an image recognition factory to the default titled row and pairs it with a bottom sheet
 * built once from that same factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import com.evvorix.neodaysdk.components.stack.imagerecognition.ui.ImageRecognitionInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

internal class ImageRecognitionInputMethodButtonView(
  public override val factory: ImageRecognitionInputMethodFactory,
) : BaseInputMethodButtonView(factory) {
  public override val bottomSheet: StackDetailBottomSheet = StackDetailBottomSheet.ImageRecognitionInputBottomSheet(factory)
}
