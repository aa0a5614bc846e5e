/*
 * Shows a stack item's campaign blocks, but only when its template's stack type is CHALLENGE. The
 * site style and the callback for opening a detail bottom sheet are passed straight through to
 * CampaignBlocksContainer.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.stackType
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.component.CampaignBlocksContainer

class BlocksTileView(
    private val stackDetailItem: StackDetailItem,
    private val siteStyle: SiteStyle,
    private val openSheet: (StackDetailBottomSheet) -> Unit
) : CampaignTileView {

    override fun canDisplay() = stackDetailItem.template.stackType == StackType.CHALLENGE

    @Composable
    override fun Display() {
        // Display checks canDisplay again, so it draws nothing for other stack types even if a
        // caller composes it without checking first.
        if (!canDisplay()) return

        CampaignBlocksContainer(
            stackDetailItem = stackDetailItem,
            siteStyle = siteStyle,
            openSheet = openSheet,
        )
    }
}
