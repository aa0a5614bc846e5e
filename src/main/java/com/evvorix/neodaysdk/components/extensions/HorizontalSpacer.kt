/*
 * Adds a fixed vertical gap between items of a Column, 24 dp unless the caller passes another
 * height.
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.HorizontalSpacer(height: Dp = 24.dp) {
    // Only the height is set, so the spacer takes up no width.
    Spacer(Modifier.height(height))
}
