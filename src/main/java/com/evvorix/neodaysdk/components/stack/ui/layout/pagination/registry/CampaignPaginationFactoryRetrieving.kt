/*
 * Read-side contract that looks up a pagination factory by key, returning null when the key is
 * unregistered.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.pagination.registry

import com.evvorix.neodaysdk.components.stack.ui.layout.pagination.CampaignPaginationFactory

interface CampaignPaginationFactoryRetrieving {


    fun get(key : String) : CampaignPaginationFactory?
}
