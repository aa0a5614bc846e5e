package com.evvorix.neodaysdk.components.scanner.ui.scannermode

import androidx.compose.runtime.Composable

/**
 * Held in an object, so the lambda is created once and every caller shares that same instance.
 */
internal object ComposableSingletonsManualEntryModeViewKt {
    // Empty composable content.
    val `lambda-1`: @Composable () -> Unit = {}
}
