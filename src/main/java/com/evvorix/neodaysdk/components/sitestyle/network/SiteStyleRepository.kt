/*
 * Hides the site style and font fetches behind suspend functions that return Kotlin Result values,
 * so callers depend on this contract rather than on the Retrofit endpoint.
 */
package com.evvorix.neodaysdk.components.sitestyle.network

import com.evvorix.neodaysdk.components.sitestyle.response.FontFilesResponse
import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse
import okhttp3.ResponseBody
import retrofit2.Response

internal interface SiteStyleRepository {
    suspend fun getSiteStyle(siteStyleId: String?): Result<SiteStyleResponse>
    suspend fun getFontFiles(): Result<FontFilesResponse>
    suspend fun getFontFile(fontFileId: String): Result<Response<ResponseBody>>
}
