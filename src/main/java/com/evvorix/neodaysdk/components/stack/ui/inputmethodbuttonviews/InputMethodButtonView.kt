/*
 * Describes what the stack detail screen needs from each input method: a factory, a title, an
 * optional bottom sheet and a composable that draws the entry.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.InputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

public interface InputMethodButtonView {
  public val factory: InputMethodFactory?

  public val title: String

  /**
   * Null means there is no sheet for this method, as in the base default and non-advanced
   * consumed-by inputs.
   */
  public val bottomSheet: StackDetailBottomSheet?

  @Composable
  public abstract fun Display(
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    modifier: Modifier,
    onConfigured: (@Composable (Boolean) -> Unit)?,
    onClick: () -> Unit,
  )
}
