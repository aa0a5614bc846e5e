/*
 * Dismiss handler for the delete alert, clearing the shared dialog config state exactly as the
 * cancel action does.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class DeleteAlertDismissAction(
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : () -> Unit {
    override fun invoke() {
        alertDialogConfig.value = null
    }
}
