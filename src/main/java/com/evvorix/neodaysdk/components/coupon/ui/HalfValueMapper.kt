/*
 * Integer halving; division truncates toward zero, so 7 maps to 3.
 */
package com.evvorix.neodaysdk.components.coupon.ui

internal object HalfValueMapper : (Int) -> Int {
    override fun invoke(value: Int) = value / 2
}
