/*
 * Wraps a callback as a function object that simply runs it.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

internal class CouponSlipDeleteClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
