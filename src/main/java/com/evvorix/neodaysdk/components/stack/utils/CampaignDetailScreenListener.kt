/*
 * Callback informed when a campaign has been deleted.
 */
package com.evvorix.neodaysdk.components.stack.utils

interface CampaignDetailScreenListener {
    fun onCampaignDeleted()
}
