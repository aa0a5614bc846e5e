/*
 * Draws the default Material circular progress indicator centred inside a Box whose size and
 * placement come entirely from the caller's modifier.
 */
package com.tortevio.okauchan.modules.neoday

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The app's busy spinner. */
@Composable
fun LoadingAnimation(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
