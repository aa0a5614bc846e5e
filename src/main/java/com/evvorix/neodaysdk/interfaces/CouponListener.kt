/*
 * Lets a coupon screen ask whether to show back and report taps.
 */
package com.evvorix.neodaysdk.interfaces

internal interface CouponListener {
    fun showBackButton(): Boolean
    fun onTapCouponDetails()
    fun onTapBackButton()
}
