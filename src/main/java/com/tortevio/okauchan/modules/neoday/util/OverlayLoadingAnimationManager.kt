package com.tortevio.okauchan.modules.neoday.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.max

object OverlayLoadingAnimationManager {
    // Number of outstanding show(true) calls; the overlay stays visible while it is above zero.
    private var counter: Int = 0

    var isBusyLoading by mutableStateOf(false)
        private set

    fun show(value: Boolean) {
        counter = if (value) {
            counter + 1
        } else {
            // Clamping at zero stops an unmatched show(false) from making the count negative,
            // which would hide a later show(true).
            max(counter - 1, 0)
        }
        isBusyLoading = counter > 0
    }
}
