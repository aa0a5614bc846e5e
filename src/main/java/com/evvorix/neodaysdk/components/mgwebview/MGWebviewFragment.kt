/*
 * Hosts a WebView screen whose content and loading state come from MGWebviewViewModel LiveData.
 * onCreate builds the view model, onCreateView sets up the WebView and observes isLoading, webURL
 * and htmlContent, and onStart attaches DefaultWebViewClient. Each navigation passes through that
 * client: mail and phone links become intents, external hosts go to AppBrowser, and internal URLs
 * get a screen=webview parameter. Loading flows one way: callbacks post to isLoading, the observer
 * calls showLoading or hideLoading, and those update the isLoading field, the timeout job and
 * dataLoadingListener. Downloads run through DownloadManager on an IO coroutine and report back
 * through lifecycleScope.
 */
package com.evvorix.neodaysdk.components.mgwebview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.components.mgwebview.di.MGWebViewModule
import com.evvorix.neodaysdk.components.mgwebview.viewmodel.MGWebviewViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.networking.di.NetworkingModule
import com.evvorix.neodaysdk.components.stdlib2.AppBrowser
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MGWebviewFragment : Fragment() {

    /**
     * Assigned in onCreateView; the back callback, web client and loading helpers all read it, so
     * they must not run before the view exists.
     */
    lateinit var browserWebview: WebView
    lateinit var mgWebviewViewModel: MGWebviewViewModel
    private lateinit var webClient: WebViewClient
    /**
     * Holds the dialog currently on screen, or null; showError sets it and hideError and both
     * button handlers clear it.
     */
    var errorDialog: AlertDialog? = null
    
    /**
     * Told only when the loading flag actually changes, through toggleLoadingListener.
     */
    var dataLoadingListener: SDKDataLoadingListener? = null
    /**
     * Sent for HTTP auth challenges and as a Basic header on downloads, but only for hosts that
     * pass isAppUri.
     */
    private val username = "example_user"
    private val password = "<password>"
    /**
     * Runs when the user cancels from the loading-timeout dialog, just before closeWebView.
     */
    var onLoadCancelled: (() -> Unit)? = null

    private val JSInterfaceName = "androidCommunication"

    var timeoutJob: Job? = null
    /**
     * Grows by one each time the user picks continue waiting, so each wait is longer: a
     * timeoutDuration of 10000 gives 10000, then 20000, then 30000 ms.
     */
    private var timeoutMultiplier = 1
    /**
     * Mirrors whether the loader is shown; showLoading and hideLoading return early when it
     * already matches, which makes repeated posts harmless.
     */
    private var isLoading = false
    /**
     * Set true by the htmlContent observer and false by the webURL observer; onPageStarted and
     * onPageFinished use it to change loader handling.
     */
    private var isLocalHtmlContentMode = false

    companion object {
        val TAG = "MGWebviewFragment"
    }

    /**
     * Walks back through WebView history first. With no history it disables itself and
     * re-dispatches, so the next callback or the activity default handles back; without isEnabled
     * = false the re-dispatch would land here again.
     */
    inner class WebBackPressed: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (browserWebview.canGoBack()) {
                browserWebview.goBack()
            } else {
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    inner class DefaultWebViewClient: WebViewClient() {

        /**
         * Returns true when the request was handled here or dropped, and false to let the WebView
         * load it as is.
         */
        override fun shouldOverrideUrlLoading(view: WebView?,
                                              request: WebResourceRequest): Boolean {
            val scheme = request.url.scheme
            val url = request.url

            if (scheme != null) {
                when (scheme) {
                    "mailto" -> {
                        val intentEmail = Intent(Intent.ACTION_SENDTO)
                        intentEmail.data = Uri.parse(request.url.toString())
                        startActivity(Intent.createChooser(intentEmail, ""))
                        return true
                    }
                    "tel" -> {
                        dialPhoneTel(url)
                        return true
                    }
                }
            }

            // Links outside the app's domains open in the app browser
            val isExternalLink = (url?.host != mgWebviewViewModel.getDomainUrl()) &&
                !MGWebViewInternalDomains.getInstance().contains(request.url)
            // A one-shot flag: while true, external links load inside the WebView, and the next
            // internal link resets it to false.
            val disableExternalLinkHandling = mgWebviewViewModel.disableExternalLinkHandling.value ?: false

            // Example: a link to a host that is neither getDomainUrl() nor an internal domain,
            // with the flag false, opens in AppBrowser and the WebView stays on its page.
            if (isExternalLink && request.url != null && !disableExternalLinkHandling) {
                val linkString = request.url.toString()
                AppBrowser.launchAppBrowser(linkString, requireContext())

                return true
            } else if (!isExternalLink && disableExternalLinkHandling) {
                // Reset value to allow the next link
                mgWebviewViewModel.disableExternalLinkHandling.postValue(false)
            }

            // With the fragment detached the request is dropped, because requireContext below
            // would throw.
            if (context == null) return true
            // With no connection a retry alert is shown, whose buttons reload through the view
            // model or close the screen, and the navigation is cancelled.
            if (requireContext().hasInternetConnection().not()) {
                val alert = MGWebViewAlert(
                    NDLocalization.translationFor("generic_error_title"),
                    NDLocalization.translationFor("webview_alert_retry_nointernet"),
                    NDLocalization.translationFor("generic_retry_button_title"),
                    NDLocalization.translationFor("generic_cancel_button_title"),
                    { mgWebviewViewModel.reloadURL() },
                    { closeWebView() })
                showError(alert)
                return true
            }

            // Internal links get a "screen=webview" query parameter if they don't have one yet.
            if (isExternalLink.not() &&
                (request.url.query == null || request.url.query!!.contains("screen=webview").not())) {

                val urlWithScreenParam = request.url.buildUpon()
                    .appendQueryParameter("screen", "webview").build()
                browserWebview.loadUrl(urlWithScreenParam.toString())
            } else {
                // Reached by internal URLs already tagged and by external links while handling is
                // disabled; the WebView loads them itself.
                mgWebviewViewModel.isLoading.postValue(true)
                return false
            }

            return true
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // The bare host is wrapped in an https URI so isAppUri can compare it; other hosts get
            // WebViewClient's default handling.
            if (host != null && isAppUri(Uri.parse("https://$host"))) {
                handler?.proceed(username, password)
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Shows the loader while a page loads, unless local HTML content is shown
            if (!isLocalHtmlContentMode) {
                mgWebviewViewModel.isLoading.postValue(true)
            }
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Outside local or link-disabled mode the loader is not cleared here but by
         * onReceivedClientLoaded or the timeout.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            val disableExternalLinkHandling = mgWebviewViewModel.disableExternalLinkHandling.value ?: false

            // Removes the loader once progress is above 95, for local content or when external link handling is disabled.
            if (browserWebview.progress > 95 && (isLocalHtmlContentMode || disableExternalLinkHandling)) {
                mgWebviewViewModel.isLoading.postValue(false)
            }

            if (!isLocalHtmlContentMode) {
                mgWebviewViewModel.webViewComponent.value?.webClientUrl?.let { webClientUrl ->
                    url?.let {
                        // An exact string match, so a query string or trailing slash after /login
                        // does not count. On a match loadComponent runs only if a token was
                        // requested.
                        if (url == "$webClientUrl/login") {
                            if (mgWebviewViewModel.isTokenRequested) {
                                mgWebviewViewModel.loadComponent()
                            }
                        }
                    }
                }
            }

            super.onPageFinished(view, url)
        }

        /**
         * Stops the loader and reloads the current URL when the main frame fails to load
         */
        override fun onReceivedError(view: WebView?,
                                     request: WebResourceRequest?,
                                     error: WebResourceError?) {

            // Only main-frame failures act; failed sub-resources such as images are ignored. The
            // loader is cleared and the view's current URL is handed back to the view model.
            if (request != null && request.isForMainFrame && error != null) {
                mgWebviewViewModel.isLoading.postValue(false)
                view?.let {
                    mgWebviewViewModel.reloadURL(it.url!!)
                }
            }

            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // HTTP error responses are only logged; no alert is shown.
            super.onReceivedHttpError(view, request, errorResponse)
            // Lets log it 
            errorResponse?.let { response ->
                Log.e(TAG, "[code: ${response.statusCode}] $response")
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Maps the primary SSL error code to a readable message, used only for the log.
            val errorMessage = error?.let {
                val err = when (it.primaryError) {
                    SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                    SslError.SSL_EXPIRED -> "The certificate expired."
                    SslError.SSL_IDMISMATCH -> "The certificate hostname mismatch."
                    SslError.SSL_UNTRUSTED -> "The certificate is not trusted."
                    else -> "Unknown error"
                }

                 "SSL Error: $err"

            } ?: "SSL Error: Unknown error (error null)."

            Log.e(TAG, errorMessage)

            // The superclass call applies WebViewClient's default handling, which cancels the
            // load.
            super.onReceivedSslError(view, handler, error)
        }
    }

    inner class WebViewDownloadListener: DownloadListener {
        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            // Downloads without a URL are ignored.
            if (url == null) return
            // The loader is shown without a timeout, since a download can take longer than a page
            // load.
            context?.let { ctx ->
                showLoading(withTimeout = false)
                Toast.makeText(ctx, NDLocalization.translationFor("webview_downloading_file"), Toast.LENGTH_SHORT).show()
            }
            // Runs on IO because runDownloadManager blocks while polling the download status.
            CoroutineScope(Dispatchers.IO).launch {
                runDownloadManager(url, userAgent, contentDisposition, mimetype)
            }
        }

        /**
         * Downloads the file with the DownloadManager, waits for it to finish and reports the result.
         */
        private fun runDownloadManager(
            url: String,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?
        ) {
            try {

                // The file name comes from Content-Disposition, the URL and the MIME type.
                val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
                val cookies = CookieManager.getInstance().getCookie(url)

                val downloadUri = Uri.parse(url)

                val request = DownloadManager.Request(downloadUri)
                request.setMimeType(mimetype)
                // Forwards the WebView's cookies so the download request carries the same session
                // as the page.
                request.addRequestHeader("Cookie", cookies)
                request.addRequestHeader("User-Agent", userAgent)
                if (isAppUri(downloadUri)) {
                    val auth = "$username:$password"
                    val basicAuth = Base64.encodeToString(auth.encodeToByteArray(), Base64.DEFAULT)
                    request.addRequestHeader("Authorization", "Basic $basicAuth")
                }
                // Saved to the public Downloads folder with the system notification hidden, so the
                // toasts are the only feedback.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)

                context?.let { ctx ->
                    val manager = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val downloadId = manager.enqueue(request)
                    var downloading = true
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)

                    // Polls the status until the download fails, succeeds or its row disappears;
                    // pending, paused and running keep the loop going.
                    while (downloading) {
                        val cursor = manager.query(query)
                        if (cursor.moveToFirst()) {
                            when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                                DownloadManager.STATUS_FAILED -> {
                                    downloading = false
                                    val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                                    // Toasts must run on the main thread, so results are posted
                                    // through lifecycleScope, whose dispatcher is main.
                                    lifecycleScope.launch {
                                        context?.let {
                                            Toast.makeText(it, NDLocalization.translationFor("webview_download_failed") + " [$reason]", Toast.LENGTH_SHORT).show()
                                            mgWebviewViewModel.isLoading.postValue(false)
                                        }
                                    }
                                }

                                DownloadManager.STATUS_PAUSED -> {}

                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    downloading = false
                                    lifecycleScope.launch {
                                        context?.let {
                                            Toast.makeText(it, NDLocalization.translationFor("webview_download_completed"), Toast.LENGTH_SHORT).show()
                                            mgWebviewViewModel.isLoading.postValue(false)
                                        }
                                    }
                                }

                                DownloadManager.STATUS_PENDING -> { }
                                DownloadManager.STATUS_RUNNING -> { }
                            }
                        } else {
                            // No row for the id means the download is gone, so polling stops and
                            // the loader is cleared.
                            downloading = false
                            mgWebviewViewModel.isLoading.postValue(false)
                        }
                        cursor.close()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, such as a URL DownloadManager rejects, ends in a generic failure
                // toast on the main thread.
                lifecycleScope.launch {
                    context?.let {
                        Toast.makeText(it, NDLocalization.translationFor("webview_download_failed"), Toast.LENGTH_SHORT).show()
                        mgWebviewViewModel.isLoading.postValue(false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so the view model exists before onCreateView registers observers and
        // before client callbacks use it.
        this.mgWebviewViewModel = MGWebViewModule(NetworkingModule.endpointProvider)
            .mgWebViewViewModelFactory.create()

        // Listen for the view model reporting that the client has been loaded
        mgWebviewViewModel.onReceiveClientLoaded = {
            onReceivedClientLoaded()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.mg_webview_fragment, container, false)
        browserWebview = rootView.findViewById<WebView>(R.id.mgwebview_browser)!!

        browserWebview.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // File URLs cannot be read; local HTML comes through loadDataWithBaseURL instead.
            allowFileAccess = false
            domStorageEnabled = true
        }

        browserWebview.webChromeClient = object: WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage != null) {
                    val lineNumber = consoleMessage.lineNumber()
                    val sourceId = consoleMessage.sourceId()
                    val level = consoleMessage.messageLevel()
                    val message = consoleMessage.message()
                    val logMessage = "$lineNumber :$sourceId :$level :$message"
                    // Page console output is forwarded to Logcat under the tag javascript as line,
                    // source, level and message.
                    Log.d("javascript", logMessage)
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }

        browserWebview.setDownloadListener(WebViewDownloadListener())

        // Allows to override back button behavior
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, WebBackPressed())

        // The single place where loading state reaches the UI; every postValue to isLoading ends
        // up here.
        mgWebviewViewModel.isLoading.observe(viewLifecycleOwner) { value ->
            if (value) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // webURL carries a Result: a failure throws from getOrThrow and leads to a retry alert
        // that calls loadComponent again.
        mgWebviewViewModel.webURL.observe(viewLifecycleOwner) { result ->
            isLocalHtmlContentMode = false

            try {
                hideError()
                val url = result.getOrThrow()

                // Set JavaScript Handler
                browserWebview.removeJavascriptInterface(JSInterfaceName)

                // The interface is removed first so the name is bound once, and it is added before
                // loadUrl because a JavaScript interface applies from the next page load.
                mgWebviewViewModel.javascriptHandler?.let {
                    it.addJSInterface(mgWebviewViewModel, browserWebview, JSInterfaceName)
                }

                // Load URL
                browserWebview.loadUrl(url)
            }
            catch (e: Exception) {
                e.printStackTrace()
                val alert = MGWebViewAlert(
                    NDLocalization.translationFor("webview_alert_retry_title"),
                    NDLocalization.translationFor("webview_alert_retry_text"),
                    NDLocalization.translationFor("generic_retry_button_title"),
                    NDLocalization.translationFor("generic_cancel_button_title"),
                    { mgWebviewViewModel.loadComponent() },
                    { closeWebView() })
                showError(alert)
            }
        }

        mgWebviewViewModel.htmlContent.observe(viewLifecycleOwner) { content ->
            isLocalHtmlContentMode = true
            browserWebview.removeJavascriptInterface(JSInterfaceName)
            mgWebviewViewModel.javascriptHandler?.let {
                it.addJSInterface(mgWebviewViewModel, browserWebview, JSInterfaceName)
            }
            // The base URL lets relative links and scripts in the HTML resolve against baseUrl.
            browserWebview.loadDataWithBaseURL(
                mgWebviewViewModel.baseUrl, content, "text/html", "UTF-8", null)
        }

        return rootView
    }

    override fun onStart() {
        // Runs on every start but attaches the client only once per fragment instance, through the
        // isInitialized guard.
        initializeWebClient()
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure the listener is told loading stopped, even if the fragment goes away
        // mid-load.
        toggleLoadingListener(false)
    }

    /**
     * True when the host equals the view model's domain or the URI is in MGWebViewInternalDomains.
     */
    private fun isAppUri(uri: Uri): Boolean {
        return uri.host == mgWebviewViewModel.getDomainUrl() ||
            MGWebViewInternalDomains.getInstance().contains(uri)
    }

    private fun initializeWebClient() {
        if (::webClient.isInitialized) return
        webClient = DefaultWebViewClient()
        browserWebview.webViewClient = webClient
    }

    /**
     * Called when the view model reports that the client has been loaded.
     */
    private fun onReceivedClientLoaded() {
        // The client reporting it is loaded ends the wait: the timeout is cancelled, the loader is
        // cleared and any error dialog is closed.
        timeoutCancel()
        mgWebviewViewModel.isLoading.postValue(false)
        hideError()
    }
    
    private fun toggleLoadingListener(value: Boolean) {
        // Only real changes reach the listener, so it never gets the same value twice in a row.
        if (value == isLoading) return
        
        isLoading = value

        dataLoadingListener?.isBusyLoading(isLoading)
    }

    fun showLoading(withTimeout: Boolean = true) {
        if (isLoading) return
        
        // The WebView stays hidden until hideLoading shows it again.
        browserWebview.visibility = View.GONE

        toggleLoadingListener(true)

        // A timeout is scheduled only if the caller wants one and the view model sets a positive
        // duration.
        if (withTimeout && mgWebviewViewModel.timeoutDuration > 0) {
            scheduleLoadingTimeout()
        }
    }

    private fun scheduleLoadingTimeout() {
        timeoutCancel()

       timeoutJob = lifecycleScope.launch {
            // delay takes milliseconds, and the multiplier stretches each wait.
            val duration = mgWebviewViewModel.timeoutDuration * timeoutMultiplier
            delay(duration)

            // If the fragment is not visible and resumed when the timer fires, loading is cleared
            // quietly instead of showing a dialog.
            if (isVisible && isResumed) {
                val alert = MGWebViewAlert(
                    NDLocalization.translationFor("generic_error_title"),
                    NDLocalization.translationFor("webview_alert_loading_timeout_text"),
                    NDLocalization.translationFor("generic_continue_waiting_button_title"),
                    NDLocalization.translationFor("generic_cancel_button_title"),
                    {
                        timeoutMultiplier += 1
                        scheduleLoadingTimeout()
                    }, { 
                        onLoadCancelled?.invoke()
                        closeWebView() 
                    })

                showError(alert)
            } else {
                mgWebviewViewModel.isLoading.postValue(false)
            }
        }
    }

    private fun closeWebView() {
        // Acts only when the handler is AndroidCommunication; for other handlers nothing happens.
        if (mgWebviewViewModel.javascriptHandler is AndroidCommunication) {
            toggleLoadingListener(false)
            browserWebview.stopLoading()
            (mgWebviewViewModel.javascriptHandler as AndroidCommunication).closeWebview(true)
        }
    }

    private fun hideLoading() {
        if (isLoading.not()) return

        // Clears timeout of throwing alert if the loading is complete
        timeoutCancel()
        browserWebview.visibility = View.VISIBLE

        toggleLoadingListener(false)
    }

    private fun timeoutCancel() {
        // Cancelling an already finished job is skipped; a null job is ignored.
        timeoutJob?.takeIf { it.isActive }?.cancel()
    }

    fun showError(alert: MGWebViewAlert) {
        // Cancels the timeout first so it cannot fire a second dialog over this one.
        timeoutCancel()

        context?.let {
            val alertBuilder = MaterialAlertDialogBuilder(it)
            alertBuilder.setTitle(alert.title)
            alertBuilder.setMessage(alert.message)

            // The negative button is added only when a callback exists; the positive button is
            // always shown.
            if (alert.onTappedNegativeButton != null) {
                alertBuilder.setNegativeButton(alert.negativeButtonText) { dialogInterface, i ->
                    alert.onTappedNegativeButton?.invoke()
                    dialogInterface.dismiss()
                    errorDialog = null
                }
            }

            alertBuilder.setPositiveButton(alert.positiveButtonText) { dialogInterface, i ->
                alert.onTappedPositiveButton?.invoke()
                dialogInterface.dismiss()
                errorDialog = null
            }

            errorDialog = alertBuilder.show()
        }
    }

    private fun hideError() {
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun dialPhoneTel(url: Uri) {
        // ACTION_DIAL only fills in the dialer and places no call; NEW_TASK lets the intent start
        // from the context.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url.toString()))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().startActivity(intent)
    }

}
