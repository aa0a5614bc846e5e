package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Holds back drawing until the text size has settled.
internal class DrawWhenReady(private val readyToDraw: MutableState<Boolean>) : (ContentDrawScope) -> Unit {
    override fun invoke(drawWithContent: ContentDrawScope) {
        // Skipping drawContent leaves the area blank, so oversized interim text sizes are never
        // shown.
        if (readyToDraw.value) {
            drawWithContent.drawContent()
        }
    }
}
