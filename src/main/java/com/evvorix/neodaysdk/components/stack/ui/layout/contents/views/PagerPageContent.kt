/*
 * Draws the NeoDayView at the pager's page index across the full width, styled with the tile
 * view's siteStyle.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.evvorix.neodaysdk.views.NeoDayView

/** Contenuto di una pagina del pager. */
private class PagerPageContent(
  private val views: MutableState<List<NeoDayView>>,
  private val view: CampaignVisualizationTileView
) {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  fun PagerScope.Content(page: Int) {
    // views.value is read during composition, so replacing the list redraws the page. page must be
    // a valid index into that list.
    views.value[page].Display(view.siteStyle, Modifier.fillMaxWidth())
  }
}
