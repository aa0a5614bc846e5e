/*
 * Cancel handler for the delete alert; it clears the shared dialog config state by setting it to
 * null.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class DeleteAlertCancelAction(
    private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) : () -> Unit {
    override fun invoke() {
        alertDialogConfig.value = null
    }
}
