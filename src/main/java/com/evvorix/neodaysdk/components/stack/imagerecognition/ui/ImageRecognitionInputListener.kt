package com.evvorix.neodaysdk.components.stack.imagerecognition.ui

import okhttp3.RequestBody

/**
 * [ImageRecognitionInputListener] is the Listener enabling Devs to have a proper callback for the submission statement
 */
fun interface ImageRecognitionInputListener {
    /**
     * called when user has selected an image and wants to trigger the submission event
     * @param destination the URL provided by the API to which the submission can be posted too
     * @param processId the Process ID, calling the API you will receive the submission result with
     * @param filename name of the file the user selected from his media
     * @param fileRequestBody HTTP Request Body containing the File
     * @param onCompletion called when the submission to the backend finished. The property indicates the success / failure of the submission
     */
    fun submission(destination: String,
                   processId: String,
                   filename: String,
                   fileRequestBody: RequestBody,
                   onCompletion: (Result<Boolean>) -> Unit)
}
