/*
 * Contract for objects that attach a JavaScript bridge to a WebView and hold its view model and
 * pending script.
 */
package com.evvorix.neodaysdk.components.mgwebview

import android.webkit.WebView
import com.evvorix.neodaysdk.components.mgwebview.viewmodel.MGWebviewViewModel

interface AndroidJSCommunication {
    fun addJSInterface(mgWebViewModel: MGWebviewViewModel, webView: WebView, bridgeName: String)
    var mgWebViewModel: MGWebviewViewModel?
    var JSToExecute: String?
}
