/*
 * Retrofit endpoint that POSTs a multipart body to a full URL given on each call and discards the
 * response body.
 */
package com.evvorix.neodaysdk.components.stack.imagerecognition.networking

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ImageRecognitionInputEndpoint {
    @POST
    suspend fun submission(@Url destination: String, @Body body: MultipartBody)
}
