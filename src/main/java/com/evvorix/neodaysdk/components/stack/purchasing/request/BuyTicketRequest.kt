/*
 * Body of the ticket purchase POST; each property is written under the snake_case JSON key in its
 * SerializedName annotation, and every argument has a default.
 */
package com.evvorix.neodaysdk.components.stack.purchasing.request

import com.google.gson.annotations.SerializedName

class BuyTicketRequest(
    @SerializedName("consumption_value")
    var consumptionValue: Int = 0,
    @SerializedName("stack_id")
    var stackId: String? = null,
    @SerializedName("block_id")
    var blockId: String? = null,
    @SerializedName("consumed_by")
    var consumedBy: String? = null,
)
