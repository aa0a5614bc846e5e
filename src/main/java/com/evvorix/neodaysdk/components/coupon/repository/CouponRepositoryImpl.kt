/*
 * Implements the coupon repository by forwarding each coupon operation to the matching
 * CouponEndpoint call inside safeApiCall with the injected dispatcher, so every method returns a
 * Result instead of the raw endpoint response.
 */
package com.evvorix.neodaysdk.components.coupon.repository

import com.evvorix.neodaysdk.components.coupon.network.CouponEndpoint
import com.evvorix.neodaysdk.components.coupon.response.CouponsResponse
import com.evvorix.neodaysdk.components.coupon.response.SingleCouponResponse
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher

internal class CouponRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val couponEndpoint: CouponEndpoint
) : CouponRepository {

    /**
     * Only this list call takes no coupon id and yields CouponsResponse; the four id-based calls
     * below each yield SingleCouponResponse.
     */
    override suspend fun getCouponSlips(): Result<CouponsResponse> {
        return safeApiCall(ioDispatcher) {
            couponEndpoint.getCouponSlips()
        }
    }

    /**
     * The couponId goes to the endpoint unchanged, with no check here, so an empty id is sent as
     * is.
     */
    override suspend fun getCouponSlip(couponId: String): Result<SingleCouponResponse> {
        return safeApiCall(ioDispatcher) {
            couponEndpoint.getCouponSlip(couponId)
        }
    }

    override suspend fun markCouponAsRead(couponId: String): Result<SingleCouponResponse> {
        return safeApiCall(ioDispatcher) {
            couponEndpoint.markCouponAsRead(couponId)
        }
    }

    override suspend fun claimCouponSlip(couponId: String): Result<SingleCouponResponse> {
        return safeApiCall(ioDispatcher) {
            couponEndpoint.claimCouponSlip(couponId)
        }
    }

    override suspend fun deleteCouponSlip(couponId: String): Result<SingleCouponResponse> {
        return safeApiCall(ioDispatcher) {
            couponEndpoint.deleteCouponSlip(couponId)
        }
    }
}
