/*
 * Campaign content type registered under the lottery tickets block factory's system name.
 */
package com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.factory

import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType

class LotteryTicketsBlockContentType : CampaignContentType(LotteryTicketsBlockTileFactory.systemName)
