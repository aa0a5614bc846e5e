/*
 * Works as a no-argument callback that closes the delete error dialog by setting the shared dialog
 * config state to null; the delete result handler uses it for the negative button.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class CancelDeleteErrorDialog(private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>): () -> Unit {
	override fun invoke() {
		alertDialogConfig.value = null
	}
}
