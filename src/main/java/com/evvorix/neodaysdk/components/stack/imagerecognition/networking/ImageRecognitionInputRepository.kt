/*
 * Contract for uploading a file with its process id to a destination chosen by the caller, with
 * the outcome reported as a Result.
 */
package com.evvorix.neodaysdk.components.stack.imagerecognition.networking

import okhttp3.RequestBody

interface ImageRecognitionInputRepository {
    suspend fun submission(destination: String, processId: String, filename: String, fileRequestBody: RequestBody): Result<Boolean>
}
