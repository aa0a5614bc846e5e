/*
 * Holds the padding of each side as a plain integer and converts it to Compose PaddingValues,
 * reading each integer as density-independent pixels.
 */
package com.evvorix.neodaysdk.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

data class NeoDayContentPadding(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0
) {

    /**
     * Start and end follow the layout direction, so they swap sides in right-to-left layouts.
     */
    fun toPaddingValues(): PaddingValues {
        return PaddingValues(
            start = this.start.dp,
            top = this.top.dp,
            end = this.end.dp,
            bottom = this.bottom.dp
        )
    }

}
