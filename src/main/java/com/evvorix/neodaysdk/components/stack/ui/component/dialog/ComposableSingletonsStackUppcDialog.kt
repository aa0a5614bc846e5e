/*
 * Holds one composable lambda that draws the filled Clear icon labelled "Clear"; as a val in an
 * object it is created once and reused.
 */
package com.evvorix.neodaysdk.components.stack.ui.component.dialog

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

@Suppress("UNUSED")
internal object ComposableSingletonsStackUppcDialogKt {

  public val `lambda-1`: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear")
  }
}
