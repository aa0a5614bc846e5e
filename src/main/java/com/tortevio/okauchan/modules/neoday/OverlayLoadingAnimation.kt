/*
 * Shows LoadingAnimation full-screen inside a dialog whose empty dismiss handler keeps it open
 * until the caller stops composing it.
 */
package com.tortevio.okauchan.modules.neoday

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

@Composable
fun OverlayLoadingAnimation() {
    Dialog(
        onDismissRequest = {},
    ) {
        LoadingAnimation(modifier = Modifier.fillMaxSize())
    }
}
