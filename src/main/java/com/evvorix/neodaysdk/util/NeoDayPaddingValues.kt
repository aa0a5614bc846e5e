/*
 * Functions named like the data class that build symmetric padding from a horizontal and vertical
 * pair or from one value for all sides.
 */
package com.evvorix.neodaysdk.util

/**
 * Example: (8, 4) gives start 8, top 4, end 8 and bottom 4.
 */
internal fun NeoDayContentPadding(horizontal: Int = 0, vertical: Int = 0): NeoDayContentPadding {
    return NeoDayContentPadding(
        start = horizontal,
        top = vertical,
        end = horizontal,
        bottom = vertical
    )
}

internal fun NeoDayContentPadding(all: Int): NeoDayContentPadding {
    return NeoDayContentPadding(
        start = all,
        top = all,
        end = all,
        bottom = all
    )
}
