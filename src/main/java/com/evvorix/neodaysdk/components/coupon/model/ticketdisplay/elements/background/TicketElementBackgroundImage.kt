/*
 * Holds one media value and fixes its type to IMAGE. The base class parcels it after the type name
 * and rebuilds it through MediaType.CREATOR.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementBackgroundImageConverter
import com.evvorix.neodaysdk.components.stdlib2.MediaType

@JsonAdapter(TicketElementBackgroundImageConverter::class)
public class TicketElementBackgroundImage(
    public val image: MediaType
) : TicketElementBackgroundBase(type = TicketElementBackgroundType.IMAGE)
