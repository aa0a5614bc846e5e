/*
 * Builds the login-to-participate tile from the site style, a localized title and an optional
 * deep-link handler. The tile type and detail item are ignored, so every call yields a view.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.factories

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.LoginToParticipateTileView

/**
 * deepLinkHandler defaults to null and is passed to each view as it is.
 */
class LoginToParticipateTileFactory(private val deepLinkHandler: ((DeepLink) -> Unit)? = null): CampaignDetailsTileFactory {
    companion object {
        const val systemName = "login-to-participate-tile-factory"
    }

    /**
     * The title is looked up through NDLocalization on every makeTile call, not cached, so each
     * new tile takes the translation current at that moment.
     */
    override fun makeTile(
        tileType: CampaignContentType,
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle
    ): CampaignTileView? = LoginToParticipateTileView(
        siteStyle,
        NDLocalization.translationFor("campaign_detail_login_to_participate_title"),
        deepLinkHandler
    )
}
