/*
 * Turns an ordered list of content types into the tile views for a campaign detail screen.
 * generateLayoutTiles asks makeTile for one view per entry. makeTile finds a factory by the
 * entry's factoryName in the registry singleton, passes it the interaction callback if it accepts
 * one, then builds the tile. Back-to-back dividers or spacers collapse to one, and the list is
 * then pruned by UPR state and by whether a stack instance exists. Two preset layouts are provided
 * as ready-made inputs.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.CampaignDetailsTileFactoryRegistry
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.BlocksContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CTAContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.DescriptionContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.HeaderContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.LoginToParticipateContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.PeriodContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.SpacerContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.TermsContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.DividerTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.HeaderTileViewLayout
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.SpacerView
import com.evvorix.neodaysdk.util.NeoDayContentPadding
import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.LotteryTicketsBlockTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.BlocksTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignVisualizationTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.LoginToParticipateTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.NeedToLoginTileView

/**
 * Provides layout tiles and methods to generate layout list.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object CampaignDetailLayoutUtil {
    /**
     * Default Campaign detail layout tiles
     */
    val defaultDetailScreenLayout: List<CampaignContentType> = listOf(
        HeaderContentType(),
        BlocksContentType(),
        LoginToParticipateContentType(),
        SpacerContentType(),
        CTAContentType(),
        SpacerContentType(),
        DescriptionContentType(),
        PeriodContentType(),
        TermsContentType()
    )

    /**
     * The input order is kept. An entry is dropped when no factory is registered for it, when the
     * factory returns null, or when canDisplay() is false. For example, if two spacer tiles come
     * out in a row, only the first is kept.
     */
    fun generateLayoutTiles(
        layoutTiles: List<CampaignContentType>,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle,
        interactableHandler: CampaignDetailInteractableHandlerType?
    ): List<CampaignTileView> {
        val tiles = mutableListOf<CampaignTileView>()
        for (contentType in layoutTiles) {
            val item = makeTile(contentType, stackDetailItem, siteStyle, interactableHandler)
            if (item == null || !item.canDisplay()) {
                continue
            }
            // Skip consecutive dividers and spacers
            val last = tiles.lastOrNull()
            // The check compares against the last kept tile, not the last built one. So spacer,
            // undisplayable tile, spacer still collapses to a single spacer.
            if (item is DividerTileView && last is DividerTileView ||
                    item is SpacerView && last is SpacerView) {
                continue
            }
            tiles.add(item)
        }
        // Pruning runs after the duplicate pass, so removing a tile here can leave two spacers or
        // dividers next to each other.
        if (stackDetailItem.isUPREnabled()) {
            tiles.removeAll { item -> item is LoginToParticipateTileView || item is BlocksTileView || item is LotteryTicketsBlockTileView || item is NeedToLoginTileView }
        } else {
            // Without a stack instance, block, lottery and visualization tiles are removed; with
            // one, the login prompts are removed instead.
            if (stackDetailItem.instance == null) {
                tiles.removeAll { item -> item is BlocksTileView || item is LotteryTicketsBlockTileView || item is CampaignVisualizationTileView }
            } else {
                tiles.removeAll { item -> item is LoginToParticipateTileView || item is NeedToLoginTileView }
            }
        }
        return tiles
    }

    /**
     * Returns null when the registry has no factory for contentType.factoryName, because the safe
     * call then skips makeTile.
     */
    private fun makeTile(
        contentType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle,
        interactableHandler: CampaignDetailInteractableHandlerType?
    ): CampaignTileView? =
        CampaignDetailsTileFactoryRegistry.getInstance().getFactory(contentType.factoryName)?.apply {
            // The handler is assigned before makeTile runs, even when it is null, which replaces
            // any value set earlier.
            if (this is RequiresCampaignDetailInteractable) {
                this.interactableHandler = interactableHandler
            }
        }?.makeTile(contentType, stackDetailItem, siteStyle)

    /**
     * Campaign info screen layout, it includes minimal information about campaign
     */
    val campaignInfoScreenLayout: List<CampaignContentType> = listOf(
            HeaderContentType(
                HeaderTileViewLayout.LayoutB(),
                NeoDayContentPadding(24, 72, 24, 30)
            ),
            PeriodContentType(),
            DescriptionContentType(),
            TermsContentType(),
    )
}
