/*
 * Contract for a use case run after a participation succeeds, which reports a Boolean result.
 */
package com.evvorix.neodaysdk.components.stack.usecases

interface OnParticipationSuccessUseCase {

    suspend fun execute(campaignId: String, campaignInstanceId: String?): Result<Boolean>
}
