/*
 * Selects either every history entry or only the last count entries.
 */
package com.evvorix.neodaysdk.classes

sealed class CampaignTransactionHistoryLimit {

    object ShowAll : CampaignTransactionHistoryLimit()
    class Last(val count: Int) : CampaignTransactionHistoryLimit()

}
