/*
 * Period tile type. showBottomBorder defaults to true and reaches PeriodTileView unchanged.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

class PeriodContentType(val showBottomBorder: Boolean = true) : CampaignContentType("campaign-details-period-tile")
