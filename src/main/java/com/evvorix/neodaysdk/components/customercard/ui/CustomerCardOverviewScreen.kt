/*
 * Embeds a web-view fragment in Compose through view binding and points it at the "/customer-card"
 * web component. The update block hands the fragment's view model the JavaScript handler and
 * timeout, and loads the component only while isTokenRequested is false. When the binding is
 * released, the fragment is removed from its parent fragment manager.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.databinding.CustomerCardOverviewLayoutBinding
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
fun CustomerCardOverviewScreen(
    webClientUrl: String,
    jsCommunication: AndroidJSCommunication,
    timeoutDuration: Long,
    showBackButton: Boolean,
    showCloseButton: Boolean,
    locale: NeoDayLocale,
    dataLoadingListener: SDKDataLoadingListener?,
    modifier: Modifier = Modifier,
) {
    // Query parameters telling the web component which navigation buttons to show
    val queryParams: MutableMap<String, String> = mutableMapOf()
    // A flag that is false leaves its key out of the map entirely, so both false gives an empty
    // map.
    if (showBackButton) queryParams["backBtn"] = "true"
    if (showCloseButton) queryParams["closeBtn"] = "true"
    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag("CustomerCardOverviewScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Compose may run the update block more than once, so the handler and timeout always
        // follow the latest arguments.
        AndroidViewBinding(
            factory = CustomerCardOverviewLayoutBinding::inflate,
            onRelease = {
                val fragment = customerCardOverviewWebview.getFragment<MGWebviewFragment?>()
                fragment?.let {
                    // The fragment is removed through the manager that holds it. commit()
                    // schedules the removal rather than running it immediately.
                    val manager = it.parentFragmentManager
                    val ft = manager.beginTransaction()
                    ft.remove(it)
                    ft.commit()
                }

            },
            update = {
                val webViewFragment = this.customerCardOverviewWebview.getFragment<MGWebviewFragment?>()

                webViewFragment?.let {
                    it.mgWebviewViewModel.javascriptHandler = jsCommunication
                    it.mgWebviewViewModel.timeoutDuration = timeoutDuration

                    // This guard keeps repeated update calls from reloading the component while
                    // isTokenRequested is true.
                    if (!it.mgWebviewViewModel.isTokenRequested) {
                        val component =
                            MGWebViewComponent(webClientUrl, "/customer-card", queryParams, true, locale)
                        // The listener is set before loadComponent runs, so it is in place when
                        // loading starts.
                        it.dataLoadingListener = dataLoadingListener
                        it.mgWebviewViewModel.loadComponent(component)
                    }
                }
            }
        )
    }
}
