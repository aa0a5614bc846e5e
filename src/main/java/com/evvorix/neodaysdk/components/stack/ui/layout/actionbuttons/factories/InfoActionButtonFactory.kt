/*
 * Builds the info action button for any stack detail item, giving it the info icon. The deep-link
 * handler, optional button builder and click callback passed at construction go unchanged into
 * every InfoActionButtonView it makes. systemName is a fixed identifier string for this factory.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.factories

import android.content.Context
import android.widget.Button
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models.CampaignActionButtonView
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models.InfoActionButtonView
import com.evvorix.neodaysdk.util.NDButtonType

class InfoActionButtonFactory(
    private val deepLinkHandler: ((DeepLink) -> Unit)?,
    private val buttonFactory: ((context: Context, buttonType: NDButtonType, siteStyle: SiteStyle) -> Button)?,
    private val onClick: (StackDetailItem) -> Unit
) : CampaignActionButtonFactory {
    /**
     * The return type is narrowed to non-null, so this factory never hides its button.
     */
    override fun makeView(stackDetailItem: StackDetailItem): CampaignActionButtonView {
        return InfoActionButtonView(buttonFactory, stackDetailItem, deepLinkHandler, onClick, R.drawable.ic_info)
    }

    companion object {
        const val systemName = "info-action-button-factory"
    }
}
