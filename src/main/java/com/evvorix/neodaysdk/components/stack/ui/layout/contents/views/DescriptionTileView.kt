/*
 * Wraps a stack template's description as a campaign tile that is displayable only when that text
 * is not blank, and draws it through StackDescription with the site style and bottom-border flag.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.ui.component.StackDescription

internal class DescriptionTileView(
    stackTemplate: StackTemplate,
    siteStyle: SiteStyle,
    showBottomBorder: Boolean,
) : CampaignTileView {

    private val stackTemplate = stackTemplate
    private val siteStyle = siteStyle
    private val showBottomBorder = showBottomBorder

    override fun canDisplay(): Boolean {
        // isNotBlank rejects both empty and whitespace-only text, so a description of "  " counts
        // as nothing to show.
        return stackTemplate.description.isNotBlank()
    }

    @Composable
    override fun Display() {
        StackDescription(stackTemplate.description, siteStyle, showBottomBorder)
    }
}
