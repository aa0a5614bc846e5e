/*
 * Resets the flow as a callback: it clears entered values in the view model, force-clears focus,
 * and only then runs onClose.
 */
package com.evvorix.neodaysdk.components.upr.ui

import androidx.compose.ui.focus.FocusManager
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel

internal class UPRFlowResetAction(
    private val uprViewModel: UPRViewModel,
    private val focusManager: FocusManager,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        uprViewModel.clearEnteredValues()
        focusManager.clearFocus(true)
        onClose()
    }
}
