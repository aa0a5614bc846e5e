/*
 * Header choice a layout plan returns: none or time left.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans

enum class CampaignHeaderType {

    NONE, TIME_LEFT
}
