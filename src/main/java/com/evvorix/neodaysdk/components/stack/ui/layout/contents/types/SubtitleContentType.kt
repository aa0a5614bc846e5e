/*
 * Subtitle tile type whose padding, NeoDayContentPadding(24) by default, SubtitleTileFactory
 * passes to SubtitleTileView.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

import com.evvorix.neodaysdk.util.NeoDayContentPadding

class SubtitleContentType(
    val contentPadding: NeoDayContentPadding = NeoDayContentPadding(24)
) : CampaignContentType("subtitle-tile-factory")
