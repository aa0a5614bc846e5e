/*
 * Closes the claim alert by clearing the shared dialog config state that the alert was built from.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class ClaimAlertCancelAction(
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : () -> Unit {
    override fun invoke() {
        alertDialogConfig.value = null
    }
}
