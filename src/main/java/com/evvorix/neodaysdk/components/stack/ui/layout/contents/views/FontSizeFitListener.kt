/*
 * Text-layout callback for a shrink-to-fit loop: each overflowing layout lowers the shared font
 * size by one step, and once the text fits or the size hits the minimum it sets readyToDraw so the
 * held-back drawing can go ahead.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// Shrinks the font by one step while the text overflows, never below the range minimum.
internal class FontSizeFitListener(
    private val fontSizeRange: CampaignVisualizationTileView.FontSizeRange,
    private val fontSizeValue: MutableFloatState,
    private val readyToDraw: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        if (it.hasVisualOverflow && fontSizeValue.floatValue > fontSizeRange.min.value) {
            val newFontSize: Float =
                fontSizeValue.floatValue - fontSizeRange.step.value
            // With min 8, step 3 and current 10, the result 7 is clamped to 8, and drawing is
            // unblocked because no smaller size follows.
            if (newFontSize <= fontSizeRange.min.value) {
                fontSizeValue.floatValue = fontSizeRange.min.value
                readyToDraw.value = true
            } else {
                fontSizeValue.floatValue = newFontSize
            }
        } else {
            // The text fits, or the size is already at the minimum, so the current size is final.
            readyToDraw.value = true
        }
    }
}
