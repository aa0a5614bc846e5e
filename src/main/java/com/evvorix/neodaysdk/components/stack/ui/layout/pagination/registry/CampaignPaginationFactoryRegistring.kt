/*
 * Write-side contract for storing pagination factories under string keys, implemented by the
 * registry singleton.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.pagination.registry

import com.evvorix.neodaysdk.components.stack.ui.layout.pagination.CampaignPaginationFactory

interface CampaignPaginationFactoryRegistring {


    fun register(key : String, factory : CampaignPaginationFactory)






}
