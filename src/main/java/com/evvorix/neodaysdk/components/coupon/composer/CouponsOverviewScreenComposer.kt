/*
 * Backs the coupon overview screen by pairing a shared CouponViewModel with
 * CouponsOverviewScreenAnalyticsTracker. Data members either delegate to the view model on each
 * access or return its Job. Tap handlers log through the tracker, and delete and undo also update
 * the view model's pending-delete state. Because the same CouponViewModel type also backs the
 * detail composer, a delete started on either screen goes through that view model's
 * deleteCouponSlip.
 */
package com.evvorix.neodaysdk.components.coupon.composer

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.coupon.analytics.CouponsOverviewScreenAnalyticsTracker
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.response.CouponSlips
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModel
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponScreenViewModel
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticComposer

import kotlinx.coroutines.Job

class CouponsOverviewScreenComposer(
    private val couponViewModel: CouponViewModel,
    private val couponTracker: CouponsOverviewScreenAnalyticsTracker,
) : BaseAnalyticComposer(couponTracker), ICouponScreenViewModel {
    /**
     * Holds the view model's MutableState instance as it was at construction. Reassigning this
     * property does not change what the view model holds.
     */
    override var couponsFetched: MutableState<Boolean> = couponViewModel.couponsFetched

    override fun getCouponSlips(onCompletion: ((Result<CouponSlips>) -> Unit)?): Job = couponViewModel.getCouponSlips(onCompletion)

    override val pendingDeleteCouponSlip: CouponSlipModel? get() = couponViewModel.pendingDeleteCouponSlip

    override fun markCouponAsRead(couponSlipId: String, onCompletion: ((Result<CouponSlipModel>) -> Unit)?): Job = couponViewModel.markCouponAsRead(couponSlipId, onCompletion)

    /**
     * Calls getDisplayCoupons on every read, so the list is rebuilt from view model state each
     * time.
     */
    override val displayCoupons: List<CouponSlipModel> get() = couponViewModel.getDisplayCoupons()

    override fun onTappedBackButton() { couponTracker.onTappedBackButton() }

    override fun onTappedCouponItem(couponSlipModel: CouponSlipModel) {
        couponTracker.onTappedCouponItem(couponSlipModel)
    }

    /**
     * The deletion is requested before the tap is logged. If deleteCouponSlip throws, no event is
     * recorded.
     */
    override fun onTappedDelete(couponSlipModel: CouponSlipModel) {
        couponViewModel.deleteCouponSlip(couponSlipModel)
        couponTracker.onTappedDelete(couponSlipModel)
    }

    /**
     * Only the view model acts here. The tracker is not called, so undoing a delete records no
     * event.
     */
    override fun onTappedUndoDelete() {
        couponViewModel.undoLastDeleteCouponSlip()
    }
}
