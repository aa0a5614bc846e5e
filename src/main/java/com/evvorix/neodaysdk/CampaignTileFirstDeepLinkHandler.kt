/*
 * Passes each deep link it receives, as is, to the SDK's handleDeepLink method.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

internal class CampaignTileFirstDeepLinkHandler(
    private val sdk: NeoDaySDK,
) : (DeepLink) -> Unit {

    override fun invoke(deepLink: DeepLink) {
        sdk.handleDeepLink(deepLink)
    }

}
