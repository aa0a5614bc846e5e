/*
 * Contract for a campaign tile: a display check and a composable renderer.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.Composable

interface CampaignTileView {

    @Composable
    fun Display()

    fun canDisplay(): Boolean
}
