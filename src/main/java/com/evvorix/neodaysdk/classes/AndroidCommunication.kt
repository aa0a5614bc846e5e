/*
 * Bridges JavaScript in a WebView to native callbacks, with addJSInterface registering this object
 * under a bridge name and storing the view model that some callbacks use. Page calls to close or
 * go back run onCloseHandler, login and UPR requests become DeepLink values passed to
 * deepLinkHandler, and reload requests go to the reload-data registry. Calls that use
 * mgWebViewModel do nothing until addJSInterface has set it.
 */
package com.evvorix.neodaysdk.classes

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.WebViewDataUtil
import com.evvorix.neodaysdk.components.mgwebview.WebViewReloadDataListenerRegistry
import com.evvorix.neodaysdk.components.mgwebview.viewmodel.MGWebviewViewModel
import com.evvorix.neodaysdk.features.deeplink.uprFlowView
import com.evvorix.neodaysdk.features.deeplink.userLoginView
import org.json.JSONObject

class AndroidCommunication(
    var onCloseHandler: () -> Unit,
    var deepLinkHandler: ((deepLink: DeepLink) -> Unit),
    override var JSToExecute: String? = null
) : AndroidJSCommunication {

    override var mgWebViewModel: MGWebviewViewModel? = null

    @JavascriptInterface
    fun closeWebview(data: Boolean) {
        this.onCloseHandler()
    }

    @JavascriptInterface
    fun goBackWebview(data: Boolean) {
        this.onCloseHandler()
    }

    @JavascriptInterface
    fun clientLoaded(data: Boolean) {
        // Runs the client-loaded callback only when both the view model and that callback are set;
        // otherwise the call is ignored.
        this.mgWebViewModel?.onReceiveClientLoaded?.let {
            it()
        }
    }

    @JavascriptInterface
    fun appLogin(jsonStr: String) {
        // The raw JSON is stored before the login deep link is raised, so it is in place when the
        // handler runs.
        WebViewDataUtil.setData(jsonStr)

        val deepLink = DeepLink(DeepLinkIdentifier.userLoginView, Any())
        this.deepLinkHandler(deepLink)
    }


    @JavascriptInterface
    fun showUprFlow(uprId: String) {
        // Empty or whitespace-only ids raise no deep link.
        if (uprId.isBlank()) return

        val deepLink = DeepLink(
            DeepLinkIdentifier.uprFlowView, mapOf("uprId" to uprId)
        )
        this.deepLinkHandler(deepLink)
    }

    @JavascriptInterface
    fun reloadData(data: String) {
        try {
            // A params field is forwarded by its string value, otherwise the whole payload is;
            // {"params":"x"} gives "x". Invalid JSON throws, is only printed, and forwards
            // nothing.
            val jsonStringData = JSONObject(data).optString("params", data)
            WebViewReloadDataListenerRegistry.getInstance().onReloadData(jsonStringData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun openExternalLink(data: Boolean) {
        this.mgWebViewModel?.disableExternalLinkHandling?.postValue(true)
    }

    override fun addJSInterface(mgWebViewModel: MGWebviewViewModel, webView: WebView, bridgeName: String) {
        this.mgWebViewModel = mgWebViewModel
        // Removing first keeps a repeat call with the same name from leaving an earlier object
        // attached.
        webView.removeJavascriptInterface(bridgeName)
        webView.addJavascriptInterface(this, bridgeName)
    }

    companion object {
        var TAG = "AndroidCommunication"
    }
}
