/*
 * Contract for action-button factories: build a button view for a stack detail item, or return
 * null to show none.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.factories

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models.CampaignActionButtonView

interface CampaignActionButtonFactory {
    fun makeView(stackDetailItem: StackDetailItem) : CampaignActionButtonView?
}
