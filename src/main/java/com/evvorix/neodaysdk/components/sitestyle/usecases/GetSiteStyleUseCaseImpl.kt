/*
 * Loads a site style from the repository and returns it as a Result, turning any exception thrown
 * during the call into a failure.
 */
package com.evvorix.neodaysdk.components.sitestyle.usecases

import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepository
import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse

internal class GetSiteStyleUseCaseImpl(private val repo: SiteStyleRepository) : GetSiteStyleUseCase {
    override suspend fun execute(siteStyleId: String?): Result<SiteStyleResponse> {
        try {
            // A repository failure is rethrown here and wrapped again below.
            return Result.success(repo.getSiteStyle(siteStyleId).getOrThrow())
        } catch (ex: Exception) {
            return Result.failure(ex)
        }
    }
}
