/*
 * Passes each deep link from the coupons overview straight to the SDK's handleDeepLink.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

internal open class CouponsOverviewDeepLinkCallback(private val sdk: NeoDaySDK):
    (DeepLink)->Unit {
    override fun invoke(deepLink: DeepLink) {
        sdk.handleDeepLink(deepLink)
    }
}
