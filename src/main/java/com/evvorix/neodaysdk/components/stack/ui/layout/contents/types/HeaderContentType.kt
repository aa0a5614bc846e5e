/*
 * Header tile settings, defaulting to HeaderTileViewLayout.LayoutA with 16 top and 12 bottom
 * content padding.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.HeaderTileViewLayout
import com.evvorix.neodaysdk.util.NeoDayContentPadding

class HeaderContentType(
    val layout: HeaderTileViewLayout = HeaderTileViewLayout.LayoutA(),
    val contentPadding: NeoDayContentPadding = NeoDayContentPadding(top = 16, bottom = 12)
) : CampaignContentType("campaign-header-tile-factory")
