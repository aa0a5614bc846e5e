/*
 * Description tile type whose bottom border is shown unless turned off.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

class DescriptionContentType(val showBottomBorder: Boolean = true) : CampaignContentType("campaign-details-description-tile")
