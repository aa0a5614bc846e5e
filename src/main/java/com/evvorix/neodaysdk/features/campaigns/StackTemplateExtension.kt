/*
 * Exposes the lottery_id entry of a stack template's typeMeta as lotteryId.
 */
package com.evvorix.neodaysdk.features.campaigns

import com.evvorix.neodaysdk.components.stack.model.StackTemplate

val StackTemplate.lotteryId: String?
    get() = this.typeMeta["lottery_id"]
