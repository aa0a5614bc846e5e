package com.evvorix.neodaysdk.components.scanner.ui.scannermode

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Held in an object, so the lambda is created once and every caller shares that same instance with
 * its fixed key.
 */
@OptIn(ComposeCompilerApi::class)
internal object ComposableSingletonsManualEntryModeViewKt {
    // Empty composable content; only skips its group when nothing changed.
    @Suppress("UNCHECKED_CAST")
    val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -2108782839,
        tracked = false,
        block = { composer: Composer, changed: Int ->
            if (changed and 0xb == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>
}
