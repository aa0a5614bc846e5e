/*
 * Lists the three background kinds, which Gson reads and writes by their lowercase SerializedName
 * strings.
 */
package com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background

import com.google.gson.annotations.SerializedName

public enum class TicketElementBackgroundType {
    @SerializedName("image")
    IMAGE,
    @SerializedName("color")
    COLOR,
    @SerializedName("animation")
    ANIMATION;

    /**
     * Repeats each SerializedName string by hand, so the two must be changed together.
     */
    public val rawValue: String
        get() = when(this) {
            ANIMATION -> "animation"
            COLOR -> "color"
            IMAGE -> "image"
        }
}
