/*
 * Implements the repository by running each endpoint call through safeApiCall on one shared
 * dispatcher, which yields the Result. The make factory gets the endpoint from an EndpointProvider
 * and uses Dispatchers.IO by default, so callers do not wire Retrofit themselves.
 */
package com.evvorix.neodaysdk.components.sitestyle.network

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.sitestyle.response.FontFilesResponse
import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import retrofit2.Response

internal class SiteStyleRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val endpoint: SiteStyleEndpoint,
) : SiteStyleRepository {

    override suspend fun getSiteStyle(siteStyleId: String?): Result<SiteStyleResponse> =
        safeApiCall(dispatcher) { endpoint.getSiteStyle(siteStyleId) }

    override suspend fun getFontFiles(): Result<FontFilesResponse> =
        safeApiCall(dispatcher) { endpoint.getFontFiles() }

    /**
     * The Retrofit Response comes back unchanged inside the Result, so the caller checks its HTTP
     * status and must close the streamed body.
     */
    override suspend fun getFontFile(fontFileId: String): Result<Response<ResponseBody>> =
        safeApiCall(dispatcher) { endpoint.getFontFile(fontFileId) }

    companion object {
        fun make(
            endpointProvider: EndpointProvider,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ): SiteStyleRepositoryImpl {
            val endpoint = endpointProvider.create(SiteStyleEndpoint::class.java)
            return SiteStyleRepositoryImpl(dispatcher, endpoint)
        }
    }
}
