/*
 * Callback that hands every deep link it receives, unchanged, to the given NeoDaySDK's
 * handleDeepLink.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

internal class InputMethodsDeepLinkHandler (private val receiver: NeoDaySDK) : (DeepLink) -> Unit {
    override fun invoke(deepLink: DeepLink) {
        receiver.handleDeepLink(deepLink)
    }
}
