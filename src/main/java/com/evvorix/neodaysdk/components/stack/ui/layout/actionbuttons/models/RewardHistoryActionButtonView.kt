/*
 * Draws a reward-history action button for one stack item and handles its click. Display uses the
 * Android Button that buttonFactory returns, if any. Otherwise it draws a Compose circle icon
 * button coloured from the campaign's app layout header. Both paths call the same onClick(), which
 * passes the item to the click callback and then sends a deep link when a handler is set.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models

import android.content.Context
import android.widget.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.viewinterop.AndroidView
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationAppLayout
import com.evvorix.neodaysdk.features.deeplink.campaignRewardHistoryOverviewView
import com.evvorix.neodaysdk.util.NDButtonType

internal class RewardHistoryActionButtonView(
    private val buttonFactory: ((Context, NDButtonType, SiteStyle) -> Button)?,
    private val stackDetailItem: StackDetailItem,
    private val deepLinkHandler: ((DeepLink) -> Unit)?,
    private val onClick: (StackDetailItem) -> Unit,
    private val icon: Int
) : CampaignActionButtonView {

    @Composable
    override fun Display(siteStyle: SiteStyle) {
        val context = LocalContext.current

        // If the factory is null or returns null, the button falls back to DefaultView. The
        // factory runs on every recomposition of Display.
        val btnFromFactory = buttonFactory?.invoke(context, NDButtonType.REWARD, siteStyle)

        if (btnFromFactory != null) {
            // The listener calls the class's onClick() rather than the constructor lambda, so a
            // factory button also fires the deep link.
            btnFromFactory.setOnClickListener { onClick() }

            AndroidView(
                factory = { btnFromFactory },
            )

        } else {
            DefaultView(siteStyle = siteStyle)
        }
    }

    @Composable
    private fun DefaultView(siteStyle: SiteStyle) {
        // If the item has no visualization data, layout or header, the early return draws nothing.
        val header = stackDetailItem.campaignVisualizationData()
            ?.appLayout
            ?.getPropertyAs("appLayoutHeader", CampaignVisualizationAppLayout.Header::class.java)
            ?: return

        val context = LocalContext.current
        // The icon tint and background from the header replace the values that makeWithSiteStyle
        // set. Each colour is resolved from its mode and colour string by getColor.
        val config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle).apply {
            tint = Color(
                siteStyle.getColor(
                    colorStyleMode = header.buttonIconColorMode,
                    colorString = header.buttonIconColor,
                    context = context
                )
            )

            backgroundColor = Color(
                siteStyle.getColor(
                    colorStyleMode = header.buttonBackgroundColorMode,
                    colorString = header.buttonBackgroundColor,
                    context = context
                )
            )
        }

        CircleIconOutlinedButton(
            onClick = { onClick() },
            config = config,
            imageVector = ImageVector.vectorResource(icon),
        )
    }

    /**
     * The click callback always runs first. The deep link is skipped when deepLinkHandler is null.
     */
    internal fun onClick() {
        onClick.invoke(stackDetailItem)

        val rewardHistoryDeepLink = DeepLinkIdentifier.campaignRewardHistoryOverviewView
        deepLinkHandler?.invoke(
            DeepLink(
                identifier = rewardHistoryDeepLink,
                data = mapOf("campaignId" to stackDetailItem.stackId)
            )
        )
    }
}
