/*
 * Draws the delete action revealed behind a swiped coupon slip, inside an AnimatedContent scope. A
 * SwipeableState drives it. While the offset is negative, a fading box shows a fixed-width delete
 * button aligned to the end. Tapping the button animates the state to SwipeDelete on the supplied
 * coroutine scope. Once the state settles on a delete value, the shared visibleState flag is set
 * to false.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SwipeableState
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because SwipeableState is an experimental Material API.
 */
@ExperimentalMaterialApi
internal class CouponSlipSwipeRevealOrDelete(
    private val swipeableState: SwipeableState<CouponSlipSwipeValue>,
    private val animatedContentScope: AnimatedContentScope,
    private val visibleState: MutableState<Boolean>,
    private val deleteBackgroundColor: Color,
    private val deleteButtonWidth: Dp,
    private val coroutineScope: CoroutineScope,
    private val iconSize: Dp,
    private val deleteTintColor: Color,
) {
    /**
     * This is a RowScope extension, so it can only be called inside a Row. It draws nothing while
     * the slip is at rest or swiped the other way.
     */
    @Composable
    fun RowScope.Content() {
        // The flag is cleared only after the swipe has settled on a delete value, not partway
        // through the animation.
        if (!swipeableState.isAnimationRunning && swipeableState.currentValue.isDelete) {
            visibleState.value = false
        }
        // The offset is rounded to whole pixels. For example, -0.4 rounds to 0 and shows nothing,
        // while -0.6 rounds to -1 and reveals the button.
        if (swipeableState.offset.value.roundToInt() >= 0) {
            return
        }
        // animateEnterExit needs the AnimatedContentScope receiver, so the box fades with the
        // parent transition.
        with(animatedContentScope) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(top = 2.dp, bottom = 14.dp)
                        .animateEnterExit(
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ),
                contentAlignment = Alignment.CenterEnd,
            ) {
                TextButton(
                    onClick = {
                        coroutineScope.launch {
                            // This does not delete directly. Reaching the delete anchor makes the
                            // visibility check above clear the flag on a later recomposition.
                            swipeableState.animateTo(CouponSlipSwipeValue.SwipeDelete)
                        }
                    },
                    modifier =
                        Modifier
                            .width(width = deleteButtonWidth)
                            .fillMaxHeight(),
                    shape = RectangleShape,
                    colors =
                        ButtonDefaults.textButtonColors(
                            backgroundColor = deleteBackgroundColor,
                        ),
                ) {
                    // The localized description lets accessibility services announce the delete
                    // action.
                    Icon(
                        imageVector = Icons.Outlined.Delete,
                        contentDescription = NDLocalization.translationFor("generic_delete_button_title"),
                        modifier = Modifier.size(size = iconSize),
                        tint = deleteTintColor,
                    )
                }
            }
        }
    }
}
