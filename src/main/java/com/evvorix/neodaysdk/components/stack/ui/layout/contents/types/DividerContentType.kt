/*
 * Divider tile settings. By default the divider is one unit thick and light grey, with 24 bottom
 * padding, and its color may be null.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.NeoDayContentPadding

class DividerContentType(
    val contentPadding: NeoDayContentPadding = NeoDayContentPadding(bottom = 24),
    val color: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHT),
    val thickness: Int = 1
) : CampaignContentType("campaign-details-divider-tile")
