/*
 * Holds one color and fixes its type to COLOR. The base class parcels that color right after the
 * type name, and Gson uses the named converter for JSON.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementBackgroundColorConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode

@JsonAdapter(TicketElementBackgroundColorConverter::class)
public class TicketElementBackgroundColor(
    public val backgroundColor: ColorStyleMode
) : TicketElementBackgroundBase(type = TicketElementBackgroundType.COLOR)
