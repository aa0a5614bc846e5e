/*
 * Describes the coupon list view model: the slips to show, a Compose state flag the screen can
 * observe for whether they were fetched, and the slip awaiting deletion. It also has
 * coroutine-backed fetch and mark-as-read calls.
 */
package com.evvorix.neodaysdk.components.coupon.viewmodel

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.response.CouponSlips
import kotlinx.coroutines.Job

interface ICouponScreenViewModel: ICouponScreenInteractables {
    val displayCoupons: List<CouponSlipModel>
    var couponsFetched: MutableState<Boolean>
    val pendingDeleteCouponSlip: CouponSlipModel?
    fun getCouponSlips(onCompletion: ((Result<CouponSlips>) -> Unit)? = null): Job
    fun markCouponAsRead(couponSlipId:String, onCompletion: ((Result<CouponSlipModel>) -> Unit)? = null): Job
}
