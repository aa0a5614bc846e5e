/*
 * Carries the Compose tint color for a lottery entry footer.
 */
package com.evvorix.neodaysdk.components.mglottery.model

import androidx.compose.ui.graphics.Color

data class LotteryEntryFooter(
    val colorTint: Color
)
