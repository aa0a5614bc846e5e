/*
 * Selects header style A or B, each carrying a minimum height that defaults to 240 dp.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class HeaderTileViewLayout (){
    class LayoutA(
        val minHeight : Dp = 240.dp,
    ) : HeaderTileViewLayout()
    class LayoutB(
        val minHeight : Dp = 240.dp,
    ) : HeaderTileViewLayout()
}
