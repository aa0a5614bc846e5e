/*
 * Shows the order history screen for the reward shop by handing the base URL, site style, locale,
 * timeout, back-button flag and loading listener to OrderHistoryScreenOverview. An
 * AndroidCommunication bridge links the web page's close and deep-link events to the controller's
 * backButtonListener and deepLinkHandler.
 */
package com.evvorix.neodaysdk.features.shop

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.orderhistoryscreen.OrderHistoryScreenOverview
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * DON'T USE THIS CLASS!!!
 * For internal Use only. This class will use the [OrderHistoryScreenOverview] internally.
 */
class RewardShopOrderHistoryViewController(
    private val clientWebURL: String,
    private val siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null,
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {
    /**
     * Runs both when the native back button is tapped and when the web page asks to close. It
     * stays null until the host assigns it.
     */
    override var backButtonListener: (() -> Unit)? = null
    override var showBackButton: Boolean = true

    @Composable
    override fun MakeView() {
        val androidCommunication = AndroidCommunication(
            onCloseHandler = {
                Handler(Looper.getMainLooper()).post {
                    backButtonListener?.invoke()
                }
            },
            deepLinkHandler = { deepLinkHandler?.invoke(it) }
        )
        // The native back tap calls the listener directly without posting, because Compose
        // delivers taps on the main thread.
        OrderHistoryScreenOverview(
            webClientBaseUrl = clientWebURL,
            javascriptHandler = androidCommunication,
            timeoutDuration = webViewTimeoutDuration,
            showBackButton = showBackButton,
            onTapBackButton = { backButtonListener?.invoke() },
            siteStyle = siteStyle,
            dataLoadingListener = dataLoadingListener,
            locale = locale
        )
    }
}
