/*
 * Works as a no-argument callback for the claim error dialog's dismiss request, clearing the
 * shared dialog config state to null.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class DismissClaimErrorDialog(private val alertDialogConfig: MutableState<BasicAlertDialogConfig?>): () -> Unit {

	override fun invoke() {
		alertDialogConfig.value = null
	}
}
