/*
 * Spacer tile type. SpacerTileFactory turns height, 24 by default, into the spacer's size.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

class SpacerContentType(val height: Int = 24) : CampaignContentType("campaign-details-spacer-tile")
