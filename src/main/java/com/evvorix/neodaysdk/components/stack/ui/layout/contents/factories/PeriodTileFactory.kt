/*
 * Builds the period tile for a campaign detail page. makeTile accepts only a PeriodContentType and
 * turns it into a PeriodTileView, passing it the detail item's template, the site style, the date
 * format given at construction and the type's border flag.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.PeriodContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.PeriodTileView

class PeriodTileFactory(private val dateFormat: String) : CampaignDetailsTileFactory {
    companion object {
        /**
         * Same string that PeriodContentType passes as its factoryName.
         */
        const val systemName = "campaign-details-period-tile"
    }

    override fun makeTile(tileType: CampaignContentType, stackDetailItem: StackDetailItem, siteStyle: SiteStyle): CampaignTileView? {
        (tileType as? PeriodContentType)?.let {
            return PeriodTileView(stackDetailItem.template, siteStyle, dateFormat, it.showBottomBorder)
        }

        return null
    }
}
