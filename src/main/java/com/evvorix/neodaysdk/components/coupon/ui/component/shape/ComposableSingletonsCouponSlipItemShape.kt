/*
 * Holds two fixed composable lambdas that draw an empty Box with a red or a blue background. With
 * no size modifier and no content, each Box is only as large as its parent's minimum constraints.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsCouponSlipItemShape {
    internal val lambda1: @Composable () -> Unit = {
        Box(Modifier.background(Color.Red))
    }
    internal val lambda2: @Composable () -> Unit = {
        Box(Modifier.background(Color.Blue))
    }
}
