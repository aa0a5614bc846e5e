/*
 * Adds a black border color at 50 percent alpha to Color's companion.
 */
package com.evvorix.neodaysdk.util

import androidx.compose.ui.graphics.Color

internal val Color.Companion.shadowFallbackBorderColor: Color get() = Black.copy(alpha = 0.5f)
