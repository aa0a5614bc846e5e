/*
 * Builds the size animation for an AnimatedContent that switches on a Boolean state, picking a
 * two-phase keyframe path from the target state.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.unit.IntSize

internal class CouponSlipSizeSpec(
    private val scope: AnimatedContentTransitionScope<Boolean>,
    private val animatedContentDuration: Int,
) : (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> {
    /**
     * targetState is read each time a spec is built, so true means expanding and false means
     * collapsing.
     */
    override fun invoke(initialSize: IntSize, targetSize: IntSize): FiniteAnimationSpec<IntSize> =
        if (scope.targetState) {
            // Expand horizontally first and then vertically
            keyframes {
                // For example, going from 100x40 to 300x120 passes through 300x40 at 150 ms, then
                // grows to full height.
                IntSize(targetSize.width, initialSize.height) at 150 // Expand horizontally
                durationMillis = animatedContentDuration
            }
        } else {
            // Shrink vertically first and then horizontally
            keyframes {
                // For example, going from 300x120 to 100x40 passes through 300x120-wide 300x40 at
                // 150 ms, then narrows.
                IntSize(initialSize.width, targetSize.height) at 150 // Shrink vertically
                durationMillis = animatedContentDuration
            }
        }
}
