/*
 * Wraps a single-slip response, with the slip under its result field.
 */
package com.evvorix.neodaysdk.components.coupon.response

class SingleCouponResponse (
val result: CouponSlip
)
