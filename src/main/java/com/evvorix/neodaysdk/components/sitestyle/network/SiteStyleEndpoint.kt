/*
 * Declares the Retrofit suspend calls for site styles: one style by id, the list of font files,
 * and the raw body of one font file.
 */
package com.evvorix.neodaysdk.components.sitestyle.network

import com.evvorix.neodaysdk.components.sitestyle.response.FontFilesResponse
import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

internal interface SiteStyleEndpoint {

    @GET("api/1/site-style/{id}")
    suspend fun getSiteStyle(@Path("id") siteStyleId: String?): SiteStyleResponse

    @GET("api/1/site-style/font-files")
    suspend fun getFontFiles(): FontFilesResponse

    /**
     * Streaming stops Retrofit from buffering the whole body in memory, so the caller must read
     * the ResponseBody and close it.
     */
    @GET("api/1/site-style/font-file/{id}")
    @Streaming
    suspend fun getFontFile(@Path("id") fontFileId: String): Response<ResponseBody>
}
