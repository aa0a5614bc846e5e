/*
 * Declares a suspend transaction-history fetch, limited by CampaignTransactionHistoryLimit, that
 * reports its Result through onCompletion rather than returning it.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.classes.CampaignTransactionHistoryLimit

interface GetTransactionHistoryUseCase {
    suspend fun execute(
        savingCampaignId: String?,
        limit: CampaignTransactionHistoryLimit,
        onCompletion: (result: Result<GetTransactionHistoryData>) -> Unit
    )
}
