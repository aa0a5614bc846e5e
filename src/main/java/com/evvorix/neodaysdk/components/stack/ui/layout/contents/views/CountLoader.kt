/*
 * Suspend-function object that starts loading a campaign's count into the shared count state.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CountLoader(
    private val campaignId: String,
    private val coroutineScope: CoroutineScope,
    private val count: MutableState<String?>,
    private val view: CampaignVisualizationTileView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The launch uses the stored scope, not the one passed in, so invoke returns at once.
        coroutineScope.launch {
            fetchCampaignCount(count, view, campaignId)
        }
    }
}
