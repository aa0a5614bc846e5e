/*
 * Handles a freshly loaded coupon slip. It clears the optional busy indicator, stores the slip in
 * the shared Compose state, and then triggers the view model to fetch the coupon slips again.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class LoadCouponSlipResultHandler(
    val dataLoadingListener: SDKDataLoadingListener?,
    val couponSlipState: MutableState<CouponSlipModel>,
    val couponDetailScreenViewModel: ICouponDetailScreenViewModel
) : (CouponSlipModel) -> Unit {
    override fun invoke(it: CouponSlipModel) {
        dataLoadingListener?.isBusyLoading(false)
        // Assigning a new value notifies Compose readers of couponSlipState, which makes them
        // recompose with the loaded slip.
        couponSlipState.value = it
        couponDetailScreenViewModel.getCouponSlips()
    }
}
