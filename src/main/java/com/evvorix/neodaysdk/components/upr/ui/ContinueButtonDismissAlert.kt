/*
 * Serves as the dismiss callback for the Continue error dialog, passing null to
 * setAlertDialogConfig for the shared alert dialog state.
 */
package com.evvorix.neodaysdk.components.upr.ui

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import kotlin.Unit

internal class ContinueButtonDismissAlert(private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>) : Function0<Unit> {
    override fun invoke() {
        setAlertDialogConfig(alertDialogConfig = alertDialogConfig, state = null)
    }
}
