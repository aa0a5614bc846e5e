/*
 * Closes the given modal bottom sheet through its suspending hide call, so callers must run it
 * inside a coroutine.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import androidx.compose.material.ModalBottomSheetState

internal suspend fun campaignDetailScreenCloseSheet(
    modalBottomSheetState: ModalBottomSheetState,
) {
    modalBottomSheetState.hide()
}
