/*
 * Chooses the fractional threshold for each swipe transition. The delete fraction applies only
 * from SwipeReveal to SwipeDelete.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
private class CouponSlipSwipeThresholds(
    private val swipeDeleteThreshold: Float,
    private val swipeRevealThreshold: Float,
) : (CouponSlipSwipeValue, CouponSlipSwipeValue) -> ThresholdConfig {
    override fun invoke(
        from: CouponSlipSwipeValue,
        to: CouponSlipSwipeValue,
    ): ThresholdConfig {
        // Every other pair takes the else branch, for example Default to SwipeDelete or
        // SwipeDelete to SwipeReveal. With a reveal fraction of 0.3, dragging 30% of the way
        // between anchors settles that move.
        return if (
            from == CouponSlipSwipeValue.SwipeReveal &&
            to == CouponSlipSwipeValue.SwipeDelete
        ) {
            FractionalThreshold(
                fraction = swipeDeleteThreshold,
            )
        }
        else {
            FractionalThreshold(
                fraction = swipeRevealThreshold,
            )
        }
    }
}
