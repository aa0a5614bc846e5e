package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.views.NeoDayView

/** Provider per il numero di pagine del pager. */
private class PagerCountProvider(
  private val views: MutableState<List<NeoDayView>>
) : () -> Int {
  /**
   * Never below 1: an empty list reports 1 page, three views report 3.
   */
  override fun invoke(): Int = maxOf(1, views.value.size)
}
