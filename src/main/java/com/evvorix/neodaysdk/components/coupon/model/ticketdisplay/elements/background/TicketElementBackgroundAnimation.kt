/*
 * Holds two colors, A and B, and fixes its type to ANIMATION. The base class writes both colors to
 * a parcel after the type name, A before B, and reads them back in that order.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.converter.TicketElementBackgroundAnimationConverter
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode

@JsonAdapter(TicketElementBackgroundAnimationConverter::class)
public class TicketElementBackgroundAnimation(
    public val animationColorA: ColorStyleMode,
    public val animationColorB: ColorStyleMode
) : TicketElementBackgroundBase(type = TicketElementBackgroundType.ANIMATION)
