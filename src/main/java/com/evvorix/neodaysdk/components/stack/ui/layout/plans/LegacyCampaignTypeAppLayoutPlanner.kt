/*
 * Builds campaign detail views by picking a tile layout from the template's stack type, and passes
 * null to the parent instead of a layout plan. It produces no header or background view. Content
 * is a lazy column of precomputed tiles, and the only action is a delete button for deletable
 * instances. User taps go to the optional interactable handler.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.stackType
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailLayoutUtil
import com.evvorix.neodaysdk.views.NeoDayView

/** Legacy planner based on the template's stack type **/
class LegacyCampaignTypeAppLayoutPlanner constructor(item : StackDetailItem, interactableHandler: ((CampaignDetailInteractable) -> Unit)?) : CampaignTypeAppLayoutPlanner(item, null, interactableHandler) {

    companion object {

        const val systemName = "legacy-app-layout"
    }


    /**
     * This planner produces no header, and no background view either.
     */
    override fun makeHeaderView(): NeoDayView? {

        return null
    }

    override fun makeBackgroundView(): NeoDayView? {

        return null
    }

    override fun makeContentView(): NeoDayView? {

        return NeoDayView{ siteStyle, modifier ->

            //get the app layout corresponding to campaigns' stack type
            val stackType = item.template.stackType
            // Lottery templates use the lottery view model's layout, and every other stack type
            // falls back to the default detail screen layout.
            val campaignAppLayout = if (stackType==StackType.LOTTERY) LotteryViewModel.lotteryAppLayout else CampaignDetailLayoutUtil.defaultDetailScreenLayout

            // pre compute all tiles
            val contentTiles = CampaignDetailLayoutUtil.generateLayoutTiles(campaignAppLayout, item, siteStyle, interactableHandler)

            // The 8dp bottom padding applies only when at least one tile exists, so an empty list
            // takes no extra space.
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(bottom = if (contentTiles.isEmpty()) 0.dp else 8.dp)
            ) {
                items(contentTiles.size) { tileIndex ->

                    contentTiles[tileIndex].Display()
                }
            }
        }
    }

    override fun makeActionButtons(): List<NeoDayView>? {
        // The result is null when there is no instance or the instance is not deletable. The inner
        // return leaves makeActionButtons directly with the single delete button.
        return item.instance?.let {

            if (it.isDeletable) {

                // A click sends DeleteCampaign to the handler, and it does nothing when the
                // handler is null.
                return listOf(NeoDayView { siteStyle, modifier ->

                    CircleIconOutlinedButton(
                        onClick = { interactableHandler?.invoke(CampaignDetailInteractable.DeleteCampaign) },
                        config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle),
                        modifier = modifier,
                        imageVector = Icons.Outlined.Delete
                    )
                })
            }
            null
        }
    }
}
