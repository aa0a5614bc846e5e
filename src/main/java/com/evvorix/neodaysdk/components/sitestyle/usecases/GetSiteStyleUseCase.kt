/*
 * Contract for loading a site style by an optional id, wrapped in a Result.
 */
package com.evvorix.neodaysdk.components.sitestyle.usecases

import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse

interface GetSiteStyleUseCase {
    suspend fun execute(siteStyleId: String?): Result<SiteStyleResponse>
}
