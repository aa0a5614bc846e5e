/*
 * Presents a login-to-participate button as a campaign tile that always reports itself
 * displayable. It passes its text, site style and optional deep-link callback straight to
 * LoginToParticipateButton.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.campaigns.LoginToParticipateButton

internal class LoginToParticipateTileView(
    siteStyle: SiteStyle,
    buttonText: String,
    deepLinkHandler: ((DeepLink) -> Unit)? = null
) : CampaignTileView {

    /**
     * This is null when no handler is given, and it is forwarded as is.
     */
    private val deepLinkHandler = deepLinkHandler
    private val buttonText = buttonText
    private val siteStyle: SiteStyle = siteStyle

    @Composable
    override fun Display() {
        LoginToParticipateButton(buttonText,siteStyle,deepLinkHandler)
    }

    override fun canDisplay(): Boolean {
        return true
    }
}
