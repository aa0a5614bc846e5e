/*
 * Hands each deep link it gets, unchanged, to the SDK's handleDeepLink.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

internal class LoyaltyCardOverviewDeepLinkHandler(
    private val sdk: NeoDaySDK,
) : (DeepLink) -> Unit {

    override fun invoke(deepLink: DeepLink) {
        sdk.handleDeepLink(deepLink)
    }

}
