/*
 * Adds slip loading and claiming to the detail-screen tap callbacks. Each call starts a coroutine,
 * returns its Job and reports the outcome through an optional Result callback.
 */
package com.evvorix.neodaysdk.components.coupon.viewmodel

import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.response.CouponSlips
import kotlinx.coroutines.Job

interface ICouponDetailScreenViewModel: ICouponDetailScreenInteractables {
    val pendingDeleteCouponSlip: CouponSlipModel?
    fun getCouponSlips(onCompletion: ((Result<CouponSlips>) -> Unit)? = null): Job
    fun getCouponSlip(couponSlipId: String, onCompletion: ((Result<CouponSlipModel>) -> Unit)? = null): Job
    fun claimCouponSlip(couponSlipId:String, onCompletion: ((Result<CouponSlipModel>) -> Unit)? = null): Job
}
