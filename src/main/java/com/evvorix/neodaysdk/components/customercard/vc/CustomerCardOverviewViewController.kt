/*
 * Shows the customer card overview page at clientWebURL and links it to native code through one
 * AndroidCommunication handler per controller. The handler's close callback triggers the back
 * button listener, and deep links from the page go to the deepLinkHandler passed at construction.
 * MakeView passes the URL and handler, plus the timeout, button flags, locale and loading listener
 * from NeoDayBaseViewController.
 */
package com.evvorix.neodaysdk.components.customercard.vc

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.customercard.ui.CustomerCardOverviewScreen
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class CustomerCardOverviewViewController(
        private val clientWebURL : String,
        dataLoadingListener: SDKDataLoadingListener?,
        deepLinkHandler: ((DeepLink) -> Unit)?
    ): NeoDayBaseViewController(deepLinkHandler,dataLoadingListener) {

    private val javascriptHandler: AndroidCommunication =
        AndroidCommunication (
            onCloseHandler = {
                Handler(Looper.getMainLooper()).post {
                    // This is posted to the main looper, so the listener runs on the main thread
                    // whichever thread calls the close callback. backButtonListener is read when
                    // the post runs, not when the handler is built, so a listener set later is
                    // still used.
                    backButtonListener?.invoke()
                }
            },
            deepLinkHandler = { deeplink ->
                deepLinkHandler?.invoke (deeplink)
            }
        )

    @Composable
    override fun MakeView() {
        CustomerCardOverviewScreen(
            clientWebURL,
            javascriptHandler,
            webViewTimeoutDuration,
            showBackButton = showBackButton,
            showCloseButton = showCloseButton,
            locale = locale,
            dataLoadingListener = dataLoadingListener
        )
    }
}
