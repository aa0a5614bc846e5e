/*
 * Gives input method buttons a shared default: the title comes from the factory, there is no
 * bottom sheet, and Display draws a plain titled input row. Subclasses pass their own typed
 * factory up and usually override only the bottom sheet.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.InputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.component.StackDetailInputType

public open class BaseInputMethodButtonView(
  public open override val factory: InputMethodFactory?,
) : InputMethodButtonView {
  public open override val bottomSheet: StackDetailBottomSheet? = null

  /**
   * With no factory the title is an empty string, never null.
   */
  public open override val title: String
    get() = factory?.title ?: ""

  @Composable
  public open override fun Display(
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    modifier: Modifier,
    onConfigured: (@Composable (Boolean) -> Unit)?,
    onClick: () -> Unit,
  ) {
    // stackDetailItem and onConfigured are ignored here; a subclass that needs them overrides
    // Display.
    StackDetailInputType(title, siteStyle, modifier, onClick)
  }
}
