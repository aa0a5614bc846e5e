/*
 * Hosts ConnectLoyaltyCardScreen inside the SDK's base view controller. The constructor values go
 * straight to the screen in MakeView. The back button listener, its visibility and the modifier
 * come from state held by NeoDayBaseViewController, and a null modifier falls back to the plain
 * Modifier.
 */
package com.evvorix.neodaysdk.components.customercard.vc

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardIdentifier
import com.evvorix.neodaysdk.components.customercard.ui.ConnectLoyaltyCardScreen
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class ConnectLoyaltyCardViewController(
        private val identifier: LoyaltyCardIdentifier? = null,
        private val maxChars: Int? = null,
        private val siteStyle: SiteStyle,
        private val onConfirmValue: (LoyaltyCardIdentifier) -> Unit,
        dataLoadingListener: SDKDataLoadingListener?,
        deepLinkHandler: ((DeepLink) -> Unit)?) :
        NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    @Composable
    override fun MakeView() {
        // Back clicks call whatever backButtonListener holds at click time. If none is set, the
        // click does nothing.
        ConnectLoyaltyCardScreen(
            identifier,
            maxChars,
            siteStyle,
            onBackButtonClick = { backButtonListener?.let { it() } },
            onConfirmValue,
            showBackButton,
            modifier
                ?: Modifier
        )
    }
}
