/*
 * Declares the coupon list screen's tap callbacks: back, opening a coupon, deleting one and
 * undoing a delete.
 */
package com.evvorix.neodaysdk.components.coupon.viewmodel

import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel

interface ICouponScreenInteractables {
    fun onTappedBackButton()
    fun onTappedCouponItem(couponSlip:CouponSlipModel)
    fun onTappedDelete(couponSlip:CouponSlipModel)
    fun onTappedUndoDelete()
}
