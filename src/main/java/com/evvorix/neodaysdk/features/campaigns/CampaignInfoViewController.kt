/*
 * Builds the campaign info screen from a shared stack detail item, a view model and the site
 * style, always using the fixed campaign-info tile layout. Taps on the screen's close button go to
 * whatever back-button callback the host has set, and item clicks go straight to the onCLick
 * callback given to the constructor.
 */
package com.evvorix.neodaysdk.features.campaigns

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailLayoutUtil
import com.evvorix.neodaysdk.components.stack.ui.screens.CampaignInfoScreen
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * The detail item arrives as a MutableState holder rather than a plain value, and that same holder
 * is handed to the screen.
 */
internal class CampaignInfoViewController(
    private val stackDetailItem: MutableState<StackDetailItem>,
    private val stackDetailScreenViewModel: IStackDetailScreenViewModel,
    private val siteStyle: SiteStyle,
    private val onCLick: (item: StackDetailItem)-> Unit,
    deepLinkHandler: ((deepLink: DeepLink)-> Unit)? = null,
    dataLoadingListener: SDKDataLoadingListener?
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    /**
     * Starts out null, so the close button does nothing until the host assigns a callback.
     */
    override var backButtonListener: (() -> Unit)? = null
    override var showBackButton: Boolean = true

    @Composable
    override fun MakeView() {
        // The loading listener comes from the base controller, which receives the constructor's
        // dataLoadingListener.
        CampaignInfoScreen(
            layoutTiles = CampaignDetailLayoutUtil.campaignInfoScreenLayout,
            stackDetailScreenViewModel = stackDetailScreenViewModel,
            stackDetailItem = stackDetailItem,
            siteStyle = siteStyle,
            listener = this.dataLoadingListener,
            onCloseButtonClick = {
                backButtonListener?.invoke()
            },
            onCLick = onCLick

        )
    }
}
