/*
 * Builds the button input method. On click it reads the button settings from the configured model.
 * It then either returns the configured deep link at once or sends a request to the configured
 * link through a generic repository. The request runs on the injected scope, and the repository
 * uses the IO dispatcher. The caller learns only success, with a null deep link, or failure.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.networking.genericRepository.GenericEndpoint
import com.evvorix.neodaysdk.components.networking.genericRepository.GenericRepository
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.stack.model.ButtonInputData
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.ButtonInputMethodButtonView
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.InputMethodButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ButtonInputMethodFactory(
    val scope: CoroutineScope,
    val endpointProvider: EndpointProvider,
    val handleDeepLink: (DeepLink) -> Unit,
    override var stackInputMethodModel: StackInputMethodModel? = null): InputMethodFactory, RequireStackInputMethodModel {
    override val inputMethodName: String
        get() = systemName

    override fun makeButtonView(): InputMethodButtonView = ButtonInputMethodButtonView(this)

    override val title: String
        get() = buttonInputData?.label ?: ""

    /**
     * Created once at construction, after the constructor parameters are assigned, so each
     * instance owns its own endpoint and repository.
     */
    val endpoint = endpointProvider.create(GenericEndpoint::class.java)
    private val genericRepo = GenericRepository(ioDispatcher = Dispatchers.IO, endpoint = endpoint)
    val buttonInputData: ButtonInputData?
    get() = ButtonInputData.from(this.stackInputMethodModel?.data).getOrNull()


    override fun onClick(completion: (Result<DeepLink?>) -> Unit) {
        // Data that is missing or does not parse fails the click, with no request and no redirect.
        val buttonInputData = this.buttonInputData ?: run {
            completion(Result.failure(
            Exception("input_method.data not configured.")
        ))
            return
    }
        // A missing trigger_id is sent as an empty string, so the body always has that key.
        val trigger = buttonInputData.data["trigger_id"]?.asString ?: ""
        val body = mapOf(
            "trigger_id" to trigger
        )
        if(buttonInputData.redirect) {
            completion(Result.success(buttonInputData.deepLink))
        } else {
            executeLink(
                buttonInputData.link,
                buttonInputData.method,
                body,
                completion
            )
        }
    }

    private fun executeLink(url: String, method: String, body: Any = Any(), function: (Result<DeepLink?>) -> Unit) {
        scope.launch {
            val result = genericRepo.request(link = url, method = method, body = body)
            // The response value is dropped. Only the error, if any, reaches the callback, which
            // runs in whatever context the scope uses.
            if (result.exceptionOrNull() != null) {
                function(Result.failure(result.exceptionOrNull()!!))
            } else {
                function(Result.success(null))
            }
        }
    }

    companion object {
        const val systemName = "button-input-method"
    }
}
