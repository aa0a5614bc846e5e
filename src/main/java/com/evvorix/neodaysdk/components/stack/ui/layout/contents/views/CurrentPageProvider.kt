package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.pager.PagerState

/** Provider per la pagina corrente del pager. */
private class CurrentPageProvider(
  private val pagerState: PagerState
) : () -> Int {
  /**
   * Reads the pager state on each call instead of keeping a copy.
   */
  override fun invoke(): Int = pagerState.currentPage
}
