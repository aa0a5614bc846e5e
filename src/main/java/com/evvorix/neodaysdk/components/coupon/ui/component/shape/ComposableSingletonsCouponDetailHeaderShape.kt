/*
 * Holds two fixed composable lambdas. Each draws an empty Box that fills all available space with
 * a solid colour: red for lambda1 and blue for lambda2.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsCouponDetailHeaderShape {
    internal val lambda1: @Composable () -> Unit = {
        Box(
            Modifier.fillMaxSize().background(Color.Red),
        )
    }
    internal val lambda2: @Composable () -> Unit = {
        Box(
            Modifier.fillMaxSize().background(Color.Blue),
        )
    }
}
