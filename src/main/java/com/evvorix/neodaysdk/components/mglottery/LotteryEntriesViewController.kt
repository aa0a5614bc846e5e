/*
 * Renders the lottery entries screen as a view controller. MakeView draws LotteryEntryScreen for
 * one lottery id with the given view model, style and loading listener. It also supplies a header
 * lambda that draws LotteryEntryScreenHeader with whatever title the screen passes in. The
 * back-button fields are read when the header is drawn or tapped.
 */
package com.evvorix.neodaysdk.components.mglottery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.LotteryEntryScreenHeader
import com.evvorix.neodaysdk.components.mglottery.component.entries.LotteryEntryScreen
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class LotteryEntriesViewController(
    private val lotteryId: String,
    private val lotteryViewModel: LotteryViewModel,
    private val siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    /**
     * This is a plain var, not Compose state. It is read during composition, so changing it later
     * does not update a header already on screen until something else recomposes it.
     */
    override var showBackButton: Boolean = true

    /**
     * Null by default, so the back button does nothing until a listener is assigned. The tap
     * lambda reads this field at tap time, so it can be set after composition.
     */
    override var backButtonListener: (() -> Unit)? = null

    @Composable
    override fun MakeView() {
        // Uses the base controller's modifier when one is set, otherwise fills the available
        // space.
        LotteryEntryScreen(
            lotteryId = lotteryId,
            lotteryViewModel = lotteryViewModel,
            siteStyle = siteStyle,
            listener = dataLoadingListener,
            header = { headerTitle ->
                LotteryEntryScreenHeader(
                    text = headerTitle,
                    siteStyle = siteStyle,
                    showBackButton = showBackButton,
                    onTapBackButton = {
                        backButtonListener?.invoke()
                    }
                )
            }, modifier = (this.modifier ?: Modifier.fillMaxSize())
        )
    }
}
