/*
 * Declares the callbacks a coupon detail screen fires for back, claim and delete taps, each
 * receiving the shown slip.
 */
package com.evvorix.neodaysdk.components.coupon.viewmodel

import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel

interface ICouponDetailScreenInteractables {
    fun onTappedBackButton(couponSlip: CouponSlipModel)
    fun onTappedClaimButton(couponSlip: CouponSlipModel)
    fun onTappedDeleteButton(couponSlip: CouponSlipModel)
}
