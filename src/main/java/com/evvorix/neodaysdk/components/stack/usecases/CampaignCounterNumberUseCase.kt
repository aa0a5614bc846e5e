/*
 * Declares a suspending lookup of a campaign's counter number, reported through Result.
 */
package com.evvorix.neodaysdk.components.stack.usecases

interface CampaignCounterNumberUseCase {
    suspend fun fetchCampaignCounterNumber(
        campaignId: String
    ) : Result<String>
}
