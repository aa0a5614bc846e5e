/*
 * Handles what happens after a successful participation: it loads the campaign's stack detail,
 * accepts only scratch-card campaigns, picks a claimable instance, fetches that instance's
 * gamification results and passes a gamification-view deep link to the injected handler. Failures
 * from the detail lookup or the repository are rethrown by getOrThrow and turned back into
 * Result.failure by each method's catch. success(true) is returned only after the deep link has
 * been handed over.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepository
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.features.deeplink.campaignGamificationView

class OnParticipationSuccessUseCaseImpl(
    private val getStackDetailItemUseCase: GetStackDetailItemUseCase,
    private val gamificationRepository: GamificationRepository,
    private val deepLinkHandler: (DeepLink) -> Unit
) : OnParticipationSuccessUseCase {
    override suspend fun execute(
        campaignId: String,
        campaignInstanceId: String?
    ): Result<Boolean> {
        try {
            // A failed lookup is rethrown here, so the catch below turns it into this method's
            // failure result.
            val stackDetailResponse = getStackDetailItemUseCase.execute(
                campaignId,
                campaignInstanceId
            ).getOrThrow()

            // Any other stack type stops here, without calling the repository or the deep-link
            // handler.
            if (stackDetailResponse.type != StackType.GAMIFICATION_SCRATCH_CARD) {
                return Result.failure(Exception("Campaign is not a scratch card."))
            }

            // A failure from processing is rethrown so that it reaches the same catch.
            processScratchCardResult(stackDetailResponse).getOrThrow()
            return Result.success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure(e)
        }
    }

    private suspend fun processScratchCardResult(
        stackDetailItem: StackDetailItem
    ): Result<Boolean> {
        try {
            // The most recent claimable instance is used
            val claimableInstance = stackDetailItem.instances.findLast {
                it.isClaimable()
            } ?: return Result.failure(Exception("No claimable instance found."))

            // The instance id is used both for this query and as campaignInstanceId in the deep
            // link.
            val gamificationResultResponse =
                gamificationRepository.getResultsByInstance(claimableInstance.stackInstanceId).getOrThrow()

            // Only the first result's id is used; an empty results list gives null, which leads to
            // the failure below.
            val gamificationResultId =
                gamificationResultResponse.results.firstOrNull()?.id

            // The handler runs before success is returned; if it throws, the catch returns a
            // failure.
            gamificationResultId?.let { resultId ->
                deepLinkHandler(
                    DeepLink(
                        identifier = DeepLinkIdentifier.campaignGamificationView,
                        data = mapOf(
                            "campaignInstanceId" to claimableInstance.stackInstanceId,
                            "gamificationResultId" to resultId
                        )
                    )
                )

                return Result.success(true)
            } ?: return Result.failure(Exception("No gamification result ID found."))
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
