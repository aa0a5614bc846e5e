/*
 * Converts a coupon slip swipe state into a horizontal-only IntOffset for drawing the sliding row.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
private class CouponSlipSwipeOffset(
    private val state: SwipeableState<CouponSlipSwipeValue>,
) : (Density) -> IntOffset {
    /**
     * The float offset is rounded to whole pixels, so 12.6 becomes 13 and -3.4 becomes -3. The
     * vertical offset stays 0.
     */
    override fun invoke(density: Density): IntOffset = IntOffset(
        x = state.offset.value.roundToInt(),
        y = 0,
    )
}
