/*
 * When invoked, sets the shared alert dialog config state to null, for use as a no-argument
 * dismiss callback.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class DismissAlertDialogAction(
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : () -> Unit {
    override fun invoke() {
        alertDialogConfig.value = null
    }
}
