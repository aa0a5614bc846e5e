package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem

/**
 * Defines the contract for a use case that retrieves a detailed stack item for a given campaign.
 */
interface GetStackDetailItemUseCase {
    /**
     * Suspending variant that returns the item directly; the callback overload below serves
     * callers that cannot suspend.
     */
    suspend fun execute(
        campaignId: String,
        campaignInstanceId: String?
    ):Result<StackDetailItem>

    /**
     * Executes the use case to get a detailed stack item.
     *
     * @param campaignId The ID of the campaign.
     * @param campaignInstanceId The ID of the campaign instance.
     * @param onCompletion A callback to receive the result of the operation.
     */
    fun execute(
        campaignId: String,
        campaignInstanceId: String?,
        onCompletion: (Result<StackDetailItem>) -> Unit
    )
}
