/*
 * Holds the state behind a web view screen: it turns a configured component into the URL to load
 * and publishes it through webURL as a Result for the view to observe. loadComponent is the entry
 * point. It stores the component and then either starts requestToken, which fetches a nonce and
 * passes it to buildQuery, or calls buildQuery directly. reloadURL re-emits a URL, and loadHtml
 * publishes raw HTML on a separate channel.
 */
package com.evvorix.neodaysdk.components.mgwebview.viewmodel

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.domain.repository.MGWebViewRepository
import java.net.URL
import kotlinx.coroutines.launch

class MGWebviewViewModel(
    private val repo: MGWebViewRepository
) : ViewModel() {
    var baseUrl: String? = null
    val isLoading = MutableLiveData(false)
    var javascriptHandler: AndroidJSCommunication? = null

    private val _webURL by lazy {
        MutableLiveData<Result<String>>()
    }
    val webURL: LiveData<Result<String>> get() = _webURL

    private val _webViewComponent by lazy {
        MutableLiveData<MGWebViewComponent>()
    }
    val webViewComponent: LiveData<MGWebViewComponent> get() = _webViewComponent

    /**
     * Compose state that becomes true once a token request starts and is never set back to false
     * here.
     */
    var isTokenRequested by mutableStateOf(false)
        private set

    var timeoutDuration: Long = 10000

    /**
     * Fetches the auth token from the repository and builds the url with its nonce
     */
    private fun requestToken() = viewModelScope.launch {
        isTokenRequested = true
        isLoading.postValue(true)

        try {
            // getOrThrow turns a failed Result into an exception, so a repository failure and a
            // thrown error both reach the catch and are published the same way.
            val tokenResp = repo.requestToken().getOrThrow()
            buildQuery(tokenResp.nonce)
        } catch (e: Exception) {
            isLoading.postValue(false)
            _webURL.value = Result.failure(e)
        }
    }

    /**
     * With a null argument the component stored earlier is reused. If none was ever set, the else
     * branch runs and buildQuery publishes a failure.
     */
    fun loadComponent(webViewComponent: MGWebViewComponent? = null) {
        if (webViewComponent != null)
            _webViewComponent.value = webViewComponent

        when (this.webViewComponent.value?.requiresAuthentication == true) {
            true -> requestToken()
            else -> buildQuery()
        }
    }

    private fun buildQuery(token: String? = null) {
        val webViewComponent = webViewComponent.value

        if (webViewComponent == null) {
            _webURL.value = Result.failure(Exception("webViewComponent was not configured."))
            return
        }

        // Always secure-url
        val builder = Uri.parse(
            webViewComponent
                .webClientUrl
                .trim()
                .replace("http:","https:")
        ).buildUpon()



        // The fixed keys are put after the component's own parameters, so they overwrite any
        // entries with the same names.
        val parameters = webViewComponent
            .parameters
            .toMutableMap().apply {
                put("screen", "webview")
                put("locale", webViewComponent.locale.formatted())
                if (token.isNullOrEmpty().not())
                    put("nonce", token ?: "")
            }

        if (webViewComponent.componentPath.isNotBlank()) {
            // With a token, the path is not appended. The URL becomes base/login-redirect with
            // url=componentPath as a query parameter. Without a token, "/a/b/" is trimmed to "a/b"
            // and appended as the segments a and b.
            if (token.isNullOrEmpty().not()) {
                builder.appendPath("login-redirect")
                parameters.put("url", webViewComponent.componentPath)

            } else {
                webViewComponent
                    .componentPath
                    .removePrefix("/").removeSuffix("/")
                    .split("/")
                    .forEach { part -> builder.appendPath(part) }
            }
        }

        // Add query parameters from the map
        parameters.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }

        // Build the final URL
        val finalUrl = builder.build().toString()
        _webURL.value = Result.success(finalUrl)
    }


    /**
     * A null or empty argument falls back to the URL currently published. If there is none,
     * success with an empty string is emitted.
     */
    fun reloadURL(
        currentURL: String? = null
    ) {
        var url = currentURL

        if (url.isNullOrEmpty()) {
            url = _webURL.value?.getOrNull()
        }

        _webURL.value = Result.success(url ?: "")
    }

    private val _htmlContent by lazy {
        MutableLiveData<String>()
    }
    val htmlContent: LiveData<String> get() = _htmlContent

    fun loadHtml(htmlContent: String) {
        this._htmlContent.value = htmlContent
    }

    // Returns the host of the configured component's web client url
    fun getDomainUrl(): String? {
        // Returns null when no component is set. It also returns null when the trimmed URL cannot
        // be parsed, because the constructor throws and the catch swallows it.
        return try {
            webViewComponent.value?.webClientUrl?.trim()?.let {
                URL(it).host
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    var onReceiveClientLoaded: (() -> Unit)? = null
    val disableExternalLinkHandling = MutableLiveData<Boolean>(false)
}
