/*
 * Moves a coupon slip swipe state straight to Default without animation. This suspends, so it
 * needs a coroutine.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun snapSwipeToDefault(
    swipeableState: SwipeableState<CouponSlipSwipeValue>,
) {
    swipeableState.snapTo(
        CouponSlipSwipeValue.Default,
    )
}
