/*
 * Marks a CTA tile and has no settings beyond its factory name.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

class CTAContentType : CampaignContentType("campaign-details-cta-tile")
