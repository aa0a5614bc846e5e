package com.evvorix.neodaysdk.features.orderhistoryscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.databinding.LayoutRewardShopOrderHistoryBinding
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * Order history screen, showing the "/order-history" page of the web client in a webview.
 * @param[webClientBaseUrl] Base URL of the web client.
 * @param[modifier] Modifier for styling.
 * @param[siteStyle] Toggle to set the theme.
 * @param[javascriptHandler] JavaScript interface handed to the webview.
 * @param[timeoutDuration] Timeout duration handed to the webview.
 * @param[showBackButton] Optional back button on the top left corner.
 * @param[locale] Locale of the loaded page.
 * @param[dataLoadingListener] This listener is for loading & error callback. If implemented, it will be called when the webview is loaded, and has error or not.
 * @param[onTapBackButton] This method is called when back button is tapped.
 */
@Composable
public fun OrderHistoryScreenOverview(
    webClientBaseUrl: String,
    javascriptHandler: AndroidJSCommunication,
    timeoutDuration: Long,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = false,
    onTapBackButton: () -> Unit,
    siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    locale: NeoDayLocale
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Without the back button the webview starts at the top of the column.
        if (showBackButton) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                NavigateBackButton(siteStyle = siteStyle, onClick = onTapBackButton)
            }
        }
        // The update block runs after inflation and again on each recomposition, so any loading
        // here must be guarded or the page would load more than once.
        AndroidViewBinding(LayoutRewardShopOrderHistoryBinding::inflate) {
            // A null fragment skips loading on this pass; a later pass can still load once it is
            // attached.
            val fragment =
                wbOrderHistory.getFragment<MGWebviewFragment?>()
            // Load the page only once, before a token has been requested
            if (fragment != null && !fragment.mgWebviewViewModel.isTokenRequested) {
                fragment.let {
                    val component =
                        MGWebViewComponent(
                            webClientUrl = webClientBaseUrl,
                            componentPath = "/order-history",
                            requiresAuthentication = false,
                            locale = locale
                        )
                    // These values are assigned only on a pass that loads the page; later changes
                    // to them are not applied while a token is requested.
                    it.dataLoadingListener = dataLoadingListener
                    it.mgWebviewViewModel.javascriptHandler = javascriptHandler
                    it.mgWebviewViewModel.timeoutDuration = timeoutDuration
                    // Loading comes last, so the load uses the listener, JavaScript handler and
                    // timeout passed to this call.
                    it.mgWebviewViewModel.loadComponent(webViewComponent = component)
                }
            }
        }
    }
}
