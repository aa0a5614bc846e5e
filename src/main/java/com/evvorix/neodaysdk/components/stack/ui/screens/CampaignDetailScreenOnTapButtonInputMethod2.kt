/*
 * An invokable button callback that clears the shared alert dialog config state to null, and it
 * can be passed wherever a () -> Unit is expected.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig

internal class CampaignDetailScreenOnTapButtonInputMethod2(
	private val alertDialogConfigDelegate: MutableState<BasicAlertDialogConfig?>,
) : () -> Unit {
	// Dismisses the alert dialog.
	override fun invoke() {
		alertDialogConfigDelegate.value = null
	}
}
