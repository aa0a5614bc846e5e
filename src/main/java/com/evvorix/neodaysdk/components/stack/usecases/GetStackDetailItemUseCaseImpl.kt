/*
 * Produces a StackDetailItem for a campaign in two ways. The callback overload asks the
 * GsrViewModel from the provider for an item by instance id, then by campaign id. Only on a miss
 * does it request a stack summary by campaign id. The suspend overload reads summaries from the
 * repository and returns any thrown exception as a failed Result.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.repository.StackRepository
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel

class GetStackDetailItemUseCaseImpl(
    private val repository: StackRepository,
    private val gsrViewModelProvider: () -> GsrViewModel
) : GetStackDetailItemUseCase {
    override fun execute(
        campaignId: String,
        campaignInstanceId: String?,
        onCompletion: (result: Result<StackDetailItem>) -> Unit
    ) {
        // Prefer the campaignInstanceId, fall back to the campaignId when it is blank
        val stackDetailItem: StackDetailItem? =
            if (!campaignInstanceId.isNullOrBlank()) {
                 gsrViewModelProvider.invoke().getStackDetailItemByStackInstanceId(campaignInstanceId!!)
            }  else if (campaignId.isNotBlank()) {
                gsrViewModelProvider.invoke().getStackDetailItemByStackId(campaignId)
            } else {
                null
            }

        // A miss falls through to the summary request, which uses only campaignId; for example,
        // instance id "a" not found with campaignId "" ends in the blank-campaignId failure.
        stackDetailItem?.let {
            onCompletion(Result.success(it))
        }?:let {
            if (campaignId.isNullOrBlank()) {
                onCompletion(Result.failure(Exception("campaignId shouldn't be blank!")))
            } else {
                gsrViewModelProvider.invoke().getStackSummaryByStackId(campaignId) {
                    onCompletion(it)
                }
            }
        }
    }

    override suspend fun execute(campaignId: String, campaignInstanceId: String?): Result<StackDetailItem> {
        // getOrThrow turns a failed repository Result into an exception, which the catch returns
        // as Result.failure.
        return try {
            // Unlike the callback overload, a blank but non-null campaignInstanceId still takes
            // the instance-id path.
            val stackDetailItem = if (campaignInstanceId != null) {
                repository
                    .getStackSummaryByStackInstanceId(campaignInstanceId)
                    .getOrThrow()
                    .convertToStackDetailItemByStackInstanceID(campaignInstanceId)
            } else {
                repository
                    .getStackSummaryByStackId(campaignId)
                    .getOrThrow()
                    .convertToStackDetailItem()
            }

            Result.success(stackDetailItem)
        } catch (error: Exception) {
            Result.failure(error)
        }
    }
}
