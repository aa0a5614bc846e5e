/*
 * Callbacks a lottery header uses to report prize or ticket taps, passing the tapped stack item.
 */
package com.evvorix.neodaysdk.components.mglottery.campaign_details_tile

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem

interface ILotteryHeaderViewInteractable {

    fun onTappedPrizes(stackDetailItem: StackDetailItem)

    fun onTappedTickets(stackDetailItem: StackDetailItem)
}
