/*
 * Provides a fixed-width empty gap for use between children of a Row, 24 dp unless another width
 * is passed.
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.VerticalSpacer(width: Dp = 24.dp) {
    // Only the width is set, so the gap adds no height to the row.
    Spacer(modifier = Modifier.width(width))
}
