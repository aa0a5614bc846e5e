/*
 * Loads the counter number for id through the view's use case and writes it to count, or null when
 * getOrNull gives none.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.MutableState

internal suspend fun fetchCampaignCount(
    count: MutableState<String?>,
    view: CampaignVisualizationTileView,
    id: String
) {
    val newCount = view.campaignCounterNumberUseCase.fetchCampaignCounterNumber(id).getOrNull()
    count.value = newCount
}
