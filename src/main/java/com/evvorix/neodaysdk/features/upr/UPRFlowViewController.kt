/*
 * Presents the UPR flow screen as a view controller for the given id, view model and site style.
 * MakeView passes the screen's authentication result to the optional listener as an
 * AuthenticationToken. It passes close taps to backButtonListener, and showBackButton decides
 * whether the close button is shown.
 */
package com.evvorix.neodaysdk.features.upr

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.ui.UPRFlowScreen
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * dataLoadingListener and deepLinkHandler go to the base class, and MakeView reads
 * dataLoadingListener back from there.
 */
class UPRFlowViewController(
    private val uprId: String,
    private val uprViewModel: UPRViewModel,
    private val siteStyle: SiteStyle,
    private val uprAuthenticationListener: UPRAuthenticationListener? = null,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((link: DeepLink) -> Unit)? = null

) : NeoDayBaseViewController(deepLinkHandler,dataLoadingListener) {

    /**
     * Passed to the screen as showCloseButton, so setting it to false hides the close button.
     */
    override var showBackButton : Boolean = true
    /**
     * If this is null, a close tap has no effect in this controller.
     */
    override var backButtonListener: (()-> Unit)? = null

    @Composable
    override fun MakeView() {
        UPRFlowScreen(
            uprId,
            uprViewModel,
            siteStyle,
            dataLoadingListener,
            onAuthenticationComplete = {
                uprAuthenticationListener?.onAuthenticated(AuthenticationToken(it))
            },
            showCloseButton = showBackButton,
            onClose = {
                backButtonListener?.invoke()
            }
        )
    }
}
