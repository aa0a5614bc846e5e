/*
 * Scrolls the pager to a requested page with animation, launched in the given scope so callers
 * need not suspend.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handler per il cambio pagina. */
private class PagerPageChangeHandler(
  private val coroutineScope: CoroutineScope,
  private val pagerState: PagerState
) : (Int) -> Unit {
  override fun invoke(targetPage: Int) {
    // Negative targets are clamped, so -1 scrolls to page 0.
    coroutineScope.launch { pagerState.animateScrollToPage(targetPage.coerceAtLeast(0)) }
  }
}
