/*
 * Submits a participation code for a campaign in three ordered steps: it looks up a block id from
 * the campaign's stack detail template, sends the code with that id through the repository, and
 * then runs the success use case. Any exception along the way becomes a Result.failure. For HTTP
 * errors, the message is taken from the server's error body when one can be read.
 */
package com.evvorix.neodaysdk.components.stack.usecases

import com.evvorix.neodaysdk.components.stack.repository.CodeSubmissionRepository
import com.evvorix.neodaysdk.components.stack.response.UseUppcErrorResponse
import com.evvorix.neodaysdk.util.ParticipationMethod
import com.evvorix.neodaysdk.util.convertErrorBody
import retrofit2.HttpException

/**
 * Implementation of ParticipateUseCase that submits participation codes
 */
class ParticipateUseCaseImpl(
    private val codeSubmissionRepository: CodeSubmissionRepository,
    private val onParticipationSuccessUseCase: OnParticipationSuccessUseCase,
    private val getStackDetailItemUseCase: GetStackDetailItemUseCase
) : ParticipateUseCase {
    override suspend fun execute(participationMethod: ParticipationMethod): Result<Boolean> {
        return when (participationMethod) {
            is ParticipationMethod.CodeSubmission -> performCodeSubmission(participationMethod)
        }
    }

    private suspend fun performCodeSubmission(participationMethod: ParticipationMethod.CodeSubmission): Result<Boolean> {
        return try {
            // getOrThrow turns a failed lookup into an exception, so the code is never submitted
            // without a block id.
            val blockId = getBlockId(participationMethod.campaignId).getOrThrow()
            // Execute code submission
            codeSubmissionRepository.useUppcCode(participationMethod.campaignId, blockId, participationMethod.code)
                .getOrThrow()

            // Runs only after the repository call succeeded; an exception here still makes the
            // whole call return failure.
            onParticipationSuccessUseCase.execute(participationMethod.campaignId, null)

            Result.success(true)
        } catch (e: Exception) {
            var errorMessage = e.message ?: "Code submission failed"
            if (e is HttpException) {
                // If the body parses to errors ["X", "Y"], the message becomes "X"; an unreadable
                // body or an empty list keeps e.message.
                e.convertErrorBody(UseUppcErrorResponse::class.java)?.errors?.firstOrNull()
                    ?.let { errorMessage = it }
            }
            Result.failure(Exception(errorMessage, e))
        }
    }

    private suspend fun getBlockId(campaignId: String): Result<String> {
        return try {
            // Scans input methods across all blocks in order and takes the blockId of the first
            // one named uppc-input-method or qr-uppc-input-method. With no match, the result is
            // still a success, holding an empty string.
            val blockId = getStackDetailItemUseCase.execute(campaignId, null)
                .getOrThrow()
                .template
                .blocks
                .map { it.inputMethods }
                .flatten()
                .filterNotNull()
                .firstOrNull { it.name == "uppc-input-method" || it.name == "qr-uppc-input-method" }?.blockId ?: ""
            Result.success(blockId)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
