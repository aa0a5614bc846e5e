/*
 * Click callback that raises the claim confirmation dialog flag and then passes the tapped coupon
 * slip to the view model's claim handler.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenViewModel

/**
 * It implements a no-argument function type, so it can be passed where a plain click lambda is
 * expected.
 */
internal class ClaimCouponClickAction(
    val showClaimCouponConfirmationDialog: MutableState<Boolean>,
    val couponDetailScreenViewModel: ICouponDetailScreenViewModel,
    val couponSlip: CouponSlipModel
) : () -> Unit {
    override fun invoke() {
        showClaimCouponConfirmationDialog.value = true
        couponDetailScreenViewModel.onTappedClaimButton(couponSlip)
    }
}
