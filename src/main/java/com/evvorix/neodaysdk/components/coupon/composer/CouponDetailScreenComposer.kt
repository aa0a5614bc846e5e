/*
 * Gives the coupon detail screen one object that serves its data calls and records its taps. Data
 * methods delegate straight to the shared CouponViewModel and return its Job. Tap handlers forward
 * to CouponDetailScreenAnalyticsTracker, and the delete handler also changes view model state. The
 * tracker is handed to BaseAnalyticComposer as well as kept here for direct calls.
 */
package com.evvorix.neodaysdk.components.coupon.composer

import com.evvorix.neodaysdk.components.coupon.analytics.CouponDetailScreenAnalyticsTracker
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.response.CouponSlips
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModel
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenViewModel
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticComposer

import kotlinx.coroutines.Job

class CouponDetailScreenComposer(
    private val couponViewModel: CouponViewModel,
    private val couponTracker: CouponDetailScreenAnalyticsTracker,
) : BaseAnalyticComposer(couponTracker), ICouponDetailScreenViewModel {
    /**
     * Returns the view model's Job unchanged, so the caller can cancel or join the request.
     * onCompletion may be null.
     */
    override fun getCouponSlip(couponSlipId: String, onCompletion: ((Result<CouponSlipModel>) -> Unit)?): Job = couponViewModel.getCouponSlip(couponSlipId, onCompletion)

    override fun claimCouponSlip(couponSlipId: String, onCompletion: ((Result<CouponSlipModel>) -> Unit)?): Job = couponViewModel.claimCouponSlip(couponSlipId, onCompletion)

    override fun getCouponSlips(onCompletion: ((Result<CouponSlips>) -> Unit)?): Job = couponViewModel.getCouponSlips(onCompletion)

    /**
     * The getter reads the view model on every access, so it always reflects the current pending
     * slip rather than a value captured at construction.
     */
    override val pendingDeleteCouponSlip: CouponSlipModel? get() = couponViewModel.pendingDeleteCouponSlip

    override fun onTappedBackButton(couponSlipModel: CouponSlipModel) {
        couponTracker.onTappedBackButton(couponSlipModel)
    }

    /**
     * The view model deletes first and the event is logged second. If deleteCouponSlip throws, no
     * event is logged.
     */
    override fun onTappedDeleteButton(couponSlipModel: CouponSlipModel) {
        couponViewModel.deleteCouponSlip(couponSlipModel)
        couponTracker.onTappedDeleteButton(couponSlipModel)
    }

    /**
     * Only tracks the tap. Claiming happens through claimCouponSlip.
     */
    override fun onTappedClaimButton(couponSlipModel: CouponSlipModel) {
        couponTracker.onTappedClaimButton(couponSlipModel)
    }
}
