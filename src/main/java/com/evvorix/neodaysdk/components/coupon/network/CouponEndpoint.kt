/*
 * Declares the Retrofit calls for coupon slips: listing them all, and fetching, deleting, marking
 * read or claiming one by id. Each is a suspend function that returns the parsed body directly.
 * The id fills the {id} segment of a path that is resolved against the Retrofit base URL.
 */
package com.evvorix.neodaysdk.components.coupon.network

import com.evvorix.neodaysdk.components.coupon.response.CouponsResponse
import com.evvorix.neodaysdk.components.coupon.response.SingleCouponResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface CouponEndpoint {

    @DELETE("api/1/couponslip/{id}")
    suspend fun deleteCouponSlip(@Path("id") couponId: String): SingleCouponResponse
    @PUT("api/1/couponslip/{id}/read")
    suspend fun markCouponAsRead(@Path("id") couponId: String): SingleCouponResponse
    @GET("api/1/couponslip")
    suspend fun getCouponSlips(): CouponsResponse
    @POST("api/1/couponslip/{id}/claim")
    suspend fun claimCouponSlip(@Path("id") couponId: String): SingleCouponResponse
    @GET("api/1/couponslip/{id}")
    suspend fun getCouponSlip(@Path("id") couponId: String): SingleCouponResponse

}
