/*
 * Renders a campaign header tile that is always displayable. It picks between two header
 * composables by the sealed layout value, giving each the same template, site style, optional
 * campaign config and padding converted to PaddingValues, plus the layout's own minimum height.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.ui.component.CampaignHeaderLayoutA
import com.evvorix.neodaysdk.components.stack.ui.component.CampaignHeaderLayoutB
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.util.NeoDayContentPadding

internal class HeaderTileView(
    stackTemplate: StackTemplate,
    layout : HeaderTileViewLayout,
    siteStyle: SiteStyle,
    campaignConfig: CampaignConfig?,
    contentPadding: NeoDayContentPadding
) : CampaignTileView {

    private val stackTemplate = stackTemplate
    private val layout = layout
    private val siteStyle = siteStyle
    /**
     * campaignConfig may be null and is passed unchanged as config to whichever header layout is
     * drawn.
     */
    private val campaignConfig = campaignConfig
    private val contentPadding = contentPadding



    @Composable
    override fun Display() {
        // A HeaderTileViewLayout subclass not listed here would be drawn by neither branch.
        // minHeight is read from the smart-cast layout, so LayoutA() supplies its default 240.dp.
        when(layout){
            is HeaderTileViewLayout.LayoutA -> CampaignHeaderLayoutA(
                stackTemplate =  stackTemplate,
                siteStyle = siteStyle,
                config = campaignConfig,
                minHeight = layout.minHeight,
                contentPadding = contentPadding.toPaddingValues(),
            )
            is HeaderTileViewLayout.LayoutB -> CampaignHeaderLayoutB(
                stackTemplate = stackTemplate,
                siteStyle = siteStyle,
                config = campaignConfig,
                contentPadding = contentPadding.toPaddingValues(),
                minHeight = layout.minHeight
            )
        }
    }

    override fun canDisplay(): Boolean {
        // No content check is made, so the header reports itself displayable for any template.
        return true
    }
}
