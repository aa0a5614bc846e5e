/*
 * Adds fixed vertical space between campaign tiles; it can always display, and its height is in
 * dp, 24 by default.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SpacerView(private val height: Int = 24) : CampaignTileView {

    @Composable
    override fun Display() {
        Spacer(modifier = Modifier.height(height.dp))
    }

    override fun canDisplay(): Boolean {
        return true
    }
}
