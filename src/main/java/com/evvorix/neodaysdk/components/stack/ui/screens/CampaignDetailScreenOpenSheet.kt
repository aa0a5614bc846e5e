/*
 * Opens the given modal bottom sheet through its suspending show call, so it must run inside a
 * coroutine.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import androidx.compose.material.ModalBottomSheetState

internal suspend fun campaignDetailScreenOpenSheet(
    modalBottomSheetState: ModalBottomSheetState,
) {
    modalBottomSheetState.show()
}
