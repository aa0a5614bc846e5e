/*
 * Handles the slip returned by a claim. It turns off the optional loading indicator, puts the new
 * slip into Compose state so anything reading it recomposes, and then asks the view model to
 * refetch the slip list.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class ClaimCouponResultHandler(
    val dataLoadingListener: SDKDataLoadingListener?,
    val couponSlipState: MutableState<CouponSlipModel>,
    val couponDetailScreenViewModel: ICouponDetailScreenViewModel
) : (CouponSlipModel) -> Unit {
    override fun invoke(it: CouponSlipModel) {
        // The listener may be null; in that case the busy flag is not reported.
        dataLoadingListener?.isBusyLoading(false)
        couponSlipState.value = it
        couponDetailScreenViewModel.getCouponSlips()
    }
}
