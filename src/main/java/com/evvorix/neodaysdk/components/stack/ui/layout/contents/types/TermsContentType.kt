/*
 * Terms tile type. showBottomBorder, true by default, goes straight to TermsTileView.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

class TermsContentType(val showBottomBorder: Boolean = true) : CampaignContentType("campaign-details-terms-tile")
