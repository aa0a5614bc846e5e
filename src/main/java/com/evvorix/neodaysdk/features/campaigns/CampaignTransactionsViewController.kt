/*
 * Wraps the campaign transaction history in a base view controller. The constructor keeps the view
 * model, site style, campaign and block ids, transactions config and date format. MakeView passes
 * these into StackTransactionsScreen, together with the back-button listener, loading listener and
 * back-button flag inherited from NeoDayBaseViewController.
 */
package com.evvorix.neodaysdk.features.campaigns

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.features.transactionhistoryscreen.StackTransactionsScreen
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class CampaignTransactionsViewController(
        private val stackTransactionViewModel: StackTransactionViewModel,
        private val siteStyle: SiteStyle,
        private val campaignId: String,
        private val blockId: String,
        private val config: CampaignConfig.TransactionsConfig,
        private val dateFormat: String,
        dataLoadingListener: SDKDataLoadingListener?,
        deepLinkHandler: ((DeepLink) -> Unit)?) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    @Composable
    override fun MakeView() {
        // The campaign id goes in as savingCampaignId. A back tap calls backButtonListener only if
        // one has been set, so with none assigned the tap does nothing.
        StackTransactionsScreen(
                stackTransactionViewModel = stackTransactionViewModel,
                siteStyle = siteStyle,
                config = config,
                onTapBackButton = { backButtonListener?.invoke() },
                dataLoadingListener = dataLoadingListener,
                savingCampaignId = campaignId,
                blockId = blockId,
                dateFormat = dateFormat,
                showBackButton = showBackButton
        )
    }
}
