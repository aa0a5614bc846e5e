/*
 * Renders a consumed-by input through its own view, not the default titled row, and offers a
 * bottom sheet only for the advanced visualization. The owner may hand in a refresh callback,
 * which Display passes to that view together with the configured callback.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ConsumedByInputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.ConsumedByInputData
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.component.buttoninputview.ConsumedByInputMethodView

internal class ConsumedByInputMethodButtonView(
  public override val factory: ConsumedByInputMethodFactory,
) : BaseInputMethodButtonView(factory), RequireDataRefreshCallback {
  /**
   * A plain var, not Compose state, so assigning it does not recompose; the value read at the next
   * Display call is the one passed on.
   */
  public override var onDataRefresh: (() -> Unit)? = null

  /**
   * Decided once at construction: null input data or any type other than ADVANCED gives no sheet.
   */
  public override val bottomSheet: StackDetailBottomSheet.ConsumedByInputBottomSheet? = if (factory.consumedByInputData?.getVisualizationType() == ConsumedByInputData.ConsumedByVisualizationType.ADVANCED)
      StackDetailBottomSheet.ConsumedByInputBottomSheet(factory) else null

  @Composable
  public override fun Display(
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    modifier: Modifier,
    onConfigured: (@Composable (Boolean) -> Unit)?,
    onClick: () -> Unit,
  ) {
    // Unlike the base, this forwards the item and onConfigured, so the view can report its
    // configured state.
    ConsumedByInputMethodView(
        factory,
        stackDetailItem,
        siteStyle,
        onClick,
        modifier,
        onConfigured,
        onDataRefresh,
        )
  }
}
