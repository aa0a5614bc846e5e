/*
 * Declares the coupon slip operations, one for each CouponEndpoint call, as suspend functions.
 * Each wraps its response in Kotlin's Result so that a failure reaches the caller as a value.
 */
package com.evvorix.neodaysdk.components.coupon.repository

import com.evvorix.neodaysdk.components.coupon.response.CouponsResponse
import com.evvorix.neodaysdk.components.coupon.response.SingleCouponResponse

internal interface CouponRepository {
    suspend fun deleteCouponSlip(couponId: String): Result<SingleCouponResponse>
    suspend fun getCouponSlip(couponId: String): Result<SingleCouponResponse>
    suspend fun getCouponSlips(): Result<CouponsResponse>
    suspend fun claimCouponSlip(couponId: String): Result<SingleCouponResponse>
    suspend fun markCouponAsRead(couponId: String): Result<SingleCouponResponse>
}
