/*
 * Contract for submitting a UPPC code for a campaign block, with the server reply wrapped in a
 * Result.
 */
package com.evvorix.neodaysdk.components.stack.repository

import com.evvorix.neodaysdk.components.stack.response.UseUppcResponse

interface CodeSubmissionRepository {
    suspend fun useUppcCode(
        campaignId: String,
        blockId: String,
        code: String,
    ): Result<UseUppcResponse>
}
