/*
 * Background choice a layout plan returns: none or media type.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans

enum class CampaignBackgroundType {

    NONE, MEDIA_TYPE
}
