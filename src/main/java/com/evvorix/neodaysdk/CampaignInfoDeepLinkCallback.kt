/*
 * Passes each deep link from campaign info straight to the SDK's handleDeepLink.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

internal open class CampaignInfoDeepLinkCallback(private val sdk: NeoDaySDK):
    (DeepLink)->Unit {
    override fun invoke(deepLink: DeepLink) {
        sdk.handleDeepLink(deepLink)
    }
}
