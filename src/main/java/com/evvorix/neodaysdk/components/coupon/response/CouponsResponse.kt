/*
 * Wraps a list-of-slips response, with the slips under its result field.
 */
package com.evvorix.neodaysdk.components.coupon.response

data class CouponsResponse(
    val result: CouponSlips
)
