/*
 * Callbacks a coupon details screen uses to report back and delete taps.
 */
package com.evvorix.neodaysdk.interfaces

internal interface CouponDetailsListener {
    fun onTapBackButton()
    fun onTapDeleteButton()
}
