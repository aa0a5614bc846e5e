/*
 * Lists the three swipe positions of a coupon slip, each with a boolean shortcut for equality
 * checks.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

internal enum class CouponSlipSwipeValue {
    Default,
    SwipeReveal,
    SwipeDelete,
    ;

    val isDefault: Boolean
        get() = this == Default

    val isReveal: Boolean
        get() = this == SwipeReveal

    val isDelete: Boolean
        get() = this == SwipeDelete
}
