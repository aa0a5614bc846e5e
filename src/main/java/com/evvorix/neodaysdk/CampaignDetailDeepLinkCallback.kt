/*
 * Forwards each deep link it receives, unchanged, to the shared SDK's handleDeepLink.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

internal open class CampaignDetailDeepLinkCallback(private val sdk: NeoDaySDK):
    (DeepLink)->Unit {
    override fun invoke(deepLink: DeepLink) {
        sdk.handleDeepLink(deepLink)
    }
}
