/*
 * Builds the reward history action button for a stack detail item with the gift-box icon, or
 * returns null when the button should not appear. Two cases hide it: the item has no instance, or
 * the layout header turns the button off. Otherwise the view gets the handlers passed at
 * construction.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.factories

import android.content.Context
import android.widget.Button
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationAppLayout
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models.CampaignActionButtonView
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models.RewardHistoryActionButtonView
import com.evvorix.neodaysdk.util.NDButtonType

class RewardHistoryActionButtonFactory(
    private val deepLinkHandler: ((DeepLink) -> Unit)?,
    private val buttonFactory: ((context: Context, buttonType: NDButtonType, siteStyle: SiteStyle) -> Button)?,
    private val onClick: (StackDetailItem) -> Unit
) : CampaignActionButtonFactory {
    override fun makeView(stackDetailItem: StackDetailItem): CampaignActionButtonView? {
        // This is checked first, so an item without an instance returns null before its
        // visualization data is read.
        if (stackDetailItem.instance == null) {
            return null
        }

        // The layout header may explicitly hide the reward history button
        val campaignVisualization = stackDetailItem.campaignVisualizationData()
        val appLayout = campaignVisualization?.appLayout
        // Only an explicit false hides the button. A missing visualization, layout, header
        // property or flag makes the safe-call chain null, and null == false is false, so the
        // button is still shown.
        if (appLayout?.getPropertyAs(
                "appLayoutHeader",
                CampaignVisualizationAppLayout.Header::class.java
            )?.showRewardHistoryButton == false
        ) {
            return null
        }

        return RewardHistoryActionButtonView(
            buttonFactory,
            stackDetailItem, deepLinkHandler,
            onClick,
            R.drawable.ic_gift_box
        )
    }

    companion object {
        const val systemName = "reward-action-button-factory"
    }
}
