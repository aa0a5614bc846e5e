/*
 * Contract for an action button that draws itself as Compose UI in the given site style.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

interface CampaignActionButtonView {
    @Composable
    fun Display(siteStyle: SiteStyle)
}
