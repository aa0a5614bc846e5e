/*
 * Uploads a file by building a multipart form holding the file and a process id, then sending it
 * through the Retrofit endpoint inside safeApiCall on the given dispatcher. make creates the
 * endpoint from an EndpointProvider and defaults the dispatcher to Dispatchers.IO. Any throwable
 * carried by the call's result is passed on unchanged, and otherwise the caller receives
 * success(true).
 */
package com.evvorix.neodaysdk.components.stack.imagerecognition.networking

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class ImageRecognitionInputRepositoryImpl(private val dispatcher: CoroutineDispatcher, private val endpoint: ImageRecognitionInputEndpoint) : ImageRecognitionInputRepository {

    companion object {
        fun make(endpointProvider: EndpointProvider, dispatcher: CoroutineDispatcher = Dispatchers.IO): ImageRecognitionInputRepositoryImpl {
            val endpoint: ImageRecognitionInputEndpoint = endpointProvider.create(ImageRecognitionInputEndpoint::class.java)
            return ImageRecognitionInputRepositoryImpl(dispatcher, endpoint)
        }
    }

    override suspend fun submission(destination: String, processId: String, filename: String, fileRequestBody: RequestBody): Result<Boolean> {

        // The server receives the parts under the names "file" and "process_id", and the file part
        // also carries filename in its form-data header.
        val body: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", filename, fileRequestBody)
            .addFormDataPart("process_id", processId)
            .build()

        val result = safeApiCall(dispatcher) {
            endpoint.submission(destination, body)
        }

        val throwable = result.exceptionOrNull()

        // There are only two outcomes, the original throwable or success(true); success(false) is
        // never returned, so callers need only check isSuccess.
        return if (throwable != null) {
            Result.failure(throwable)
        } else {
            Result.success(true)
        }
    }
}
