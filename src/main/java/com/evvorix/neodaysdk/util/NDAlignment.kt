/*
 * Text alignment that Gson reads from the names left, center or right, mapped to Compose
 * TextAlign.
 */
package com.evvorix.neodaysdk.util

import androidx.compose.ui.text.style.TextAlign
import com.google.gson.annotations.SerializedName

internal enum class NDAlignment {
    @SerializedName("left") LEFT,
    @SerializedName("center") CENTER,
    @SerializedName("right") RIGHT;

    /**
     * Maps to absolute Left and Right, so a right-to-left layout does not flip them.
     */
    fun toTextAlign(): TextAlign {
        return when(this) {
            LEFT -> TextAlign.Left
            CENTER -> TextAlign.Center
            RIGHT -> TextAlign.Right
        }
    }
}
