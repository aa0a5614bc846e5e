package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketDisplayLinkCodeConverter

/**
 * Declares no writeToParcel or CREATOR of its own, unlike the other ticket displays.
 */
@JsonAdapter(TicketDisplayLinkCodeConverter::class)
class TicketDisplayLinkCode(
    val title: String,
    val url: String,
) : TicketDisplayBase() {
    companion object {
        const val systemName: String = "link-code-ticket-display"
    }
}
