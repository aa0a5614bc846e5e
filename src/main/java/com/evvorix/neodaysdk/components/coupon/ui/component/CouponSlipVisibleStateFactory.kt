/*
 * Creates a new observable Boolean state that starts true. Each call returns a separate, unshared
 * instance.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CouponSlipVisibleStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
