/*
 * Dismiss handler for the claim alert; it clears the shared dialog config state, just as the
 * cancel action does.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class ClaimAlertDismissAction(
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : () -> Unit {
    override fun invoke() {
        alertDialogConfig.value = null
    }
}
