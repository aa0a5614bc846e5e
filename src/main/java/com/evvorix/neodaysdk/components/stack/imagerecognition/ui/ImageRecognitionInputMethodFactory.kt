/*
 * Connects the image recognition input method to the host app. It gives a localized title and a
 * button view built from this factory, reads the destination and process ID from the configured
 * model, and passes the user's file to the listener the host supplies. The listener does the
 * actual upload. This class only checks that both values exist, and fails the completion callback
 * itself when one is missing. stackInputMethodModel has to be set before submission is called, or
 * the call fails.
 */
package com.evvorix.neodaysdk.components.stack.imagerecognition.ui

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.InputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.RequireStackInputMethodModel
import com.evvorix.neodaysdk.components.stack.model.ImageRecognitionInputData
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.ImageRecognitionInputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import okhttp3.RequestBody

/**
 * [ImageRecognitionInputMethodFactory] processes a image submission input to the backend
 * @param listener the callback your Dev need to provide you for your UI to show the provided URL
 * @param stackInputMethodModel the [StackInputMethodModel] which configures this input method
 */
internal class ImageRecognitionInputMethodFactory(private val listener: ImageRecognitionInputListener,
                                         override var stackInputMethodModel: StackInputMethodModel? = null) :
    InputMethodFactory, RequireStackInputMethodModel {

    override fun makeButtonView(): InputMethodButtonView = ImageRecognitionInputMethodButtonView(this)

    override val title: String
        get() = NDLocalization.translationFor("image_recognition_inputmethod_title")
    /**
     * Parsed again from the current model on every read, so it follows later changes to
     * stackInputMethodModel. It is null whenever parsing does not succeed.
     */
    val data: ImageRecognitionInputData?
        get() = ImageRecognitionInputData(stackInputMethodModel?.data).getOrNull()
    override val inputMethodName: String
        get() = systemName

    fun submission(filename: String,
                   fileRequestBody: RequestBody,
                   onCompletion: (Result<Boolean>) -> Unit) {
        // The data getter runs twice here, once for each value. If either value comes back null,
        // the listener is never called.
        val destination = data?.destination
        val processId = data?.processId
        if(destination != null && processId != null) {
            listener.submission(destination,
                processId,
                filename,
                fileRequestBody,
                onCompletion)
        } else {
            onCompletion(kotlin.Result.failure(Exception("destination or processId is null!")))
        }
    }

    companion object {
        const val systemName = "image-recognition-input-method"

    }
}
