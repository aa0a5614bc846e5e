/*
 * Shows the stack's terms tile by handing the style, openSheet callback, item and border flag to
 * StackTerms. The tile is displayed only when the template's terms text is non-blank.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.Composable

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.component.StackTerms

internal class TermsTileView(
    private val siteStyle: SiteStyle,
    private val openSheet: (StackDetailBottomSheet) -> Unit,
    private val stackDetailItem: StackDetailItem,
    private val showBottomBorder: Boolean
) : CampaignTileView {

    override fun canDisplay(): Boolean {
        // Null, empty and whitespace-only terms all hide the tile.
        return !stackDetailItem.template.terms.isNullOrBlank()
    }

    @Composable
    override fun Display() {
        StackTerms(siteStyle, openSheet, stackDetailItem, showBottomBorder)
    }
}
