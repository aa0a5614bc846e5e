/*
 * Holds a failed coupon claim's numeric status and its message.
 */
package com.evvorix.neodaysdk.components.coupon.response

data class ClaimCouponErrorResponse(val status:Int, val message: String)
