/*
 * Shows the campaign's earn date range as a tile through CampaignPeriod, formatted with the given
 * date format string.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.Composable

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.ui.component.CampaignPeriod

internal class PeriodTileView(
    private val stackTemplate: StackTemplate,
    private val siteStyle: SiteStyle,
    private val dateFormat: String,
    private val showBottomBorder: Boolean
) : CampaignTileView {

    override fun canDisplay(): Boolean {
        return stackTemplate.schedule?.earn?.dateRange != null
    }

    @Composable
    override fun Display() {
        val earn = stackTemplate.schedule?.earn ?: return
        // canDisplay checks only that the range exists, so a range with no start date passes it
        // but renders nothing here.
        val from = earn.dateRange?.startDate ?: return
        val to = earn.dateRange.endDate

        CampaignPeriod(from, to, siteStyle, dateFormat, showBottomBorder)
    }
}
